package com.raldaro.glue.core.remoteconnection;

import com.raldaro.common.log.LogCategory;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides utility functions for dealing with tokenizing Windows command-line arguments and
 * determining what charset should be used to encode data based on Windows code page information.
 */
public class WindowsCommandUtils {
    private static final LogCategory CAT = LogCategory.getInstance(WindowsCommandUtils.class);

    /**
     * Built once when the class loads and only read afterwards; keys are code page numbers as
     * decimal strings, so "037" and "37" are different keys and only "037" is found.
     */
    private static final Map<String, String> mCodePageIdJavaEncodingMapping = generateCodePageIdJavaEncodingMapping();

    private WindowsCommandUtils() {
    }

    /**
     * Breaks the specified command string up into tokens. Spaces delimit tokens unless they
     * appear inside double quotes; quote characters are kept in the tokens, and two consecutive
     * double quotes are treated as an escaped quote that does not open or close a quoted section.
     * This matches the common-case behavior of Windows command-line parsing reasonably well
     * (enough to handle JSON-encoded strings being passed on the command line).
     *
     * @param fullCommand    the full command string to tokenize
     * @param commandTokens  a list to which tokens are added
     */
    public static void tokenizeCommand(String fullCommand, List<String> commandTokens) {
        StringBuilder token = new StringBuilder();
        boolean withinQuote = false;

        // Walks by char index because the quote handling below needs to peek at and consume the
        // following character.
        for (int i = 0; i < fullCommand.length(); ++i) {
            char currentChar = fullCommand.charAt(i);

            switch (currentChar) {
                case ' ':
                    // Character is a space. If inside of double quotes, append the character, else add the token
                    if (withinQuote) {
                        token.append(currentChar);
                    } else {
                        // Runs of spaces and leading spaces produce no empty tokens, because only
                        // a non-empty buffer is emitted.
                        if (token.length() > 0) {
                            commandTokens.add(token.toString());
                            token = new StringBuilder();
                        }
                    }
                    break;

                case '"':
                    // Character is a double quote, append it. If the next character is also a double quote then this is an escaped double quote
                    // jump forward in the iteration (so we don't mistake this for another quoted string)
                    token.append(currentChar);
                    // Guards the lookahead so a lone quote at the end of the string still toggles
                    // the state instead of indexing past the end.
                    if (i + 1 < fullCommand.length()) {
                        // Look at the next character
                        char nextChar = fullCommand.charAt(i + 1);
                        // Example: a""b yields the single token a""b with withinQuote unchanged,
                        // while a"b c"d yields a"b c"d because the space falls inside the quoted
                        // section.
                        if (nextChar == '"') {
                            // Add the next character
                            token.append(nextChar);
                            // Skip over the next character since it has been taken care of
                            ++i;
                            // Skips the toggle below so an escaped pair leaves the quoting state
                            // as it was.
                            continue;
                        }
                    }

                    // Toggle state of "within quotes"
                    withinQuote = !withinQuote;
                    break;

                default:
                    token.append(currentChar);
                    break;
            }
        }

        // Flushes the final token, which is not followed by a space. An unterminated quote is not
        // an error: everything after it, spaces included, ends up in this last token. An empty or
        // all-space command adds nothing.
        if (token.length() > 0) {
            commandTokens.add(token.toString());
        }
    }

    /**
     * Determines the Java character set to use for encoding/decoding remote process output based on the
     * specified Windows code page identifier.
     *
     * @param codePageId  the identifier for the code page to map to a charset
     *
     * @return  a charset that should be used for encoding/decoding data to/from a WinRM shell
     *
     * @throws IOException  if there is no known Java charset for the specified code page identifier
     */
    public static Charset getCharsetForCodePageId(String codePageId) throws IOException {
        // The lookup is an exact string match with no trimming or parsing, so " 65001" or
        // "65001\r" falls through to the unmapped branch. A null identifier also returns null from
        // the HashMap and is reported as unknown.
        String javaEncoding = mCodePageIdJavaEncodingMapping.get(codePageId);
        if (null == javaEncoding) {
            // Logged once per key rather than per call, since the same unmapped code page would
            // otherwise be reported on every connection.
            CAT.logOnce("codePageIdUnmapped", codePageId);
            throw new IOException("unknown charset for code page identifier: " + codePageId);
        }

        // A mapped name can still fail at runtime if the running JVM lacks the charset (several x-
        // names are optional), so both failure kinds are turned into IOException to give callers a
        // single checked error.
        try {
            return Charset.forName(javaEncoding);
        } catch (IllegalCharsetNameException e) {
            CAT.ignoreException("invalid charset name: " + javaEncoding, e);
            throw new IOException("invalid charset name: " + javaEncoding, e);
        } catch (UnsupportedCharsetException e) {
            CAT.ignoreException("unsupported charset: " + javaEncoding, e);
            throw new IOException("unsupported charset: " + javaEncoding, e);
        }
    }

    /**
     * Generates a mapping from Windows code page identifiers to Java character set names.
     *
     *   @return the mapping between code page IDs and Java character set names
     */
    private static Map<String, String> generateCodePageIdJavaEncodingMapping() {
        // Several code pages share one Java charset (for example "936", "10008", "20936", "51936"
        // and "52936" all map to GB2312), so the mapping is not reversible.
        Map<String, String> codePageToJavaEncodingTable = new HashMap<String, String>();

        codePageToJavaEncodingTable.put("037", "IBM037");
        codePageToJavaEncodingTable.put("437", "IBM437");
        codePageToJavaEncodingTable.put("500", "IBM500");
        codePageToJavaEncodingTable.put("708", "ISO-8859-6");
        codePageToJavaEncodingTable.put("737", "x-IBM737");
        codePageToJavaEncodingTable.put("775", "IBM775");
        codePageToJavaEncodingTable.put("850", "IBM850");
        codePageToJavaEncodingTable.put("852", "IBM852");
        codePageToJavaEncodingTable.put("855", "IBM855");
        codePageToJavaEncodingTable.put("857", "IBM857");
        codePageToJavaEncodingTable.put("858", "IBM00858");
        codePageToJavaEncodingTable.put("860", "IBM860");
        codePageToJavaEncodingTable.put("861", "IBM861");
        codePageToJavaEncodingTable.put("862", "IBM862");
        codePageToJavaEncodingTable.put("863", "IBM863");
        codePageToJavaEncodingTable.put("864", "IBM864");
        codePageToJavaEncodingTable.put("865", "IBM865");
        codePageToJavaEncodingTable.put("866", "IBM866");
        codePageToJavaEncodingTable.put("869", "IBM869");
        codePageToJavaEncodingTable.put("870", "IBM870");
        codePageToJavaEncodingTable.put("874", "x-IBM874");
        codePageToJavaEncodingTable.put("875", "x-IBM875");
        codePageToJavaEncodingTable.put("932", "Shift_JIS");
        codePageToJavaEncodingTable.put("936", "GB2312");
        codePageToJavaEncodingTable.put("949", "x-IBM949");
        codePageToJavaEncodingTable.put("950", "x-IBM950");
        codePageToJavaEncodingTable.put("1026", "IBM1026");
        codePageToJavaEncodingTable.put("1047", "IBM1047");
        codePageToJavaEncodingTable.put("1140", "IBM01140");
        codePageToJavaEncodingTable.put("1141", "IBM01141");
        codePageToJavaEncodingTable.put("1142", "IBM01142");
        codePageToJavaEncodingTable.put("1143", "IBM01143");
        codePageToJavaEncodingTable.put("1144", "IBM01144");
        codePageToJavaEncodingTable.put("1145", "IBM01145");
        codePageToJavaEncodingTable.put("1146", "IBM01146");
        codePageToJavaEncodingTable.put("1147", "IBM01147");
        codePageToJavaEncodingTable.put("1148", "IBM01148");
        codePageToJavaEncodingTable.put("1149", "IBM01149");
        // 1200 and 1201 are the little- and big-endian UTF-16 forms; the byte order is fixed here
        // rather than taken from a byte order mark.
        codePageToJavaEncodingTable.put("1200", "UTF-16LE");
        codePageToJavaEncodingTable.put("1201", "UTF-16BE");
        codePageToJavaEncodingTable.put("1250", "windows-1250");
        codePageToJavaEncodingTable.put("1251", "windows-1251");
        codePageToJavaEncodingTable.put("1252", "windows-1252");
        codePageToJavaEncodingTable.put("1253", "windows-1253");
        codePageToJavaEncodingTable.put("1254", "windows-1254");
        codePageToJavaEncodingTable.put("1255", "windows-1255");
        codePageToJavaEncodingTable.put("1256", "windows-1256");
        codePageToJavaEncodingTable.put("1257", "windows-1257");
        codePageToJavaEncodingTable.put("1258", "windows-1258");
        codePageToJavaEncodingTable.put("1361", "x-Johab");
        codePageToJavaEncodingTable.put("10000", "x-MacRoman");
        codePageToJavaEncodingTable.put("10002", "Big5");
        codePageToJavaEncodingTable.put("10004", "x-MacArabic");
        codePageToJavaEncodingTable.put("10005", "x-MacHebrew");
        codePageToJavaEncodingTable.put("10006", "x-MacGreek");
        codePageToJavaEncodingTable.put("10007", "x-MacCyrillic");
        codePageToJavaEncodingTable.put("10008", "GB2312");
        codePageToJavaEncodingTable.put("10010", "x-MacRomania");
        codePageToJavaEncodingTable.put("10017", "x-MacUkraine");
        codePageToJavaEncodingTable.put("10021", "x-MacThai");
        codePageToJavaEncodingTable.put("10029", "x-MacCentralEurope");
        codePageToJavaEncodingTable.put("10079", "x-MacIceland");
        codePageToJavaEncodingTable.put("10081", "x-MacTurkish");
        codePageToJavaEncodingTable.put("10082", "x-MacCroatian");
        codePageToJavaEncodingTable.put("12000", "UTF-32LE");
        codePageToJavaEncodingTable.put("12001", "UTF-32BE");
        codePageToJavaEncodingTable.put("20000", "x-EUC-TW");
        codePageToJavaEncodingTable.put("20127", "US-ASCII");
        codePageToJavaEncodingTable.put("20273", "IBM273");
        codePageToJavaEncodingTable.put("20277", "IBM277");
        codePageToJavaEncodingTable.put("20278", "IBM278");
        codePageToJavaEncodingTable.put("20280", "IBM280");
        codePageToJavaEncodingTable.put("20284", "IBM284");
        codePageToJavaEncodingTable.put("20285", "IBM285");
        codePageToJavaEncodingTable.put("20297", "IBM297");
        codePageToJavaEncodingTable.put("20420", "IBM420");
        codePageToJavaEncodingTable.put("20423", "x-IBM875");
        codePageToJavaEncodingTable.put("20424", "IBM424");
        codePageToJavaEncodingTable.put("20838", "x-IBM874");
        codePageToJavaEncodingTable.put("20866", "KOI8-R");
        codePageToJavaEncodingTable.put("20871", "IBM871");
        codePageToJavaEncodingTable.put("20880", "IBM855");
        codePageToJavaEncodingTable.put("20905", "IBM857");
        codePageToJavaEncodingTable.put("20924", "IBM1047");
        codePageToJavaEncodingTable.put("20932", "EUC-JP");
        codePageToJavaEncodingTable.put("20936", "GB2312");
        codePageToJavaEncodingTable.put("21025", "x-IBM1025");
        codePageToJavaEncodingTable.put("21866", "KOI8-U");
        codePageToJavaEncodingTable.put("28591", "ISO-8859-1");
        codePageToJavaEncodingTable.put("28592", "ISO-8859-2");
        codePageToJavaEncodingTable.put("28593", "ISO-8859-3");
        codePageToJavaEncodingTable.put("28594", "ISO-8859-4");
        codePageToJavaEncodingTable.put("28595", "ISO-8859-5");
        codePageToJavaEncodingTable.put("28596", "ISO-8859-6");
        codePageToJavaEncodingTable.put("28597", "ISO-8859-7");
        codePageToJavaEncodingTable.put("28598", "ISO-8859-8");
        codePageToJavaEncodingTable.put("28599", "ISO-8859-9");
        codePageToJavaEncodingTable.put("28603", "ISO-8859-13");
        codePageToJavaEncodingTable.put("28605", "ISO-8859-15");
        codePageToJavaEncodingTable.put("50220", "ISO-2022-JP");
        codePageToJavaEncodingTable.put("50222", "ISO-2022-JP");
        codePageToJavaEncodingTable.put("50225", "ISO-2022-KR");
        codePageToJavaEncodingTable.put("50227", "ISO-2022-CN");
        codePageToJavaEncodingTable.put("50229", "ISO-2022-CN");
        codePageToJavaEncodingTable.put("51932", "EUC-JP");
        codePageToJavaEncodingTable.put("51936", "GB2312");
        codePageToJavaEncodingTable.put("51949", "EUC-KR");
        codePageToJavaEncodingTable.put("51950", "x-EUC-TW");
        codePageToJavaEncodingTable.put("52936", "GB2312");
        codePageToJavaEncodingTable.put("54936", "GB18030");
        codePageToJavaEncodingTable.put("57002", "x-ISCII91");
        codePageToJavaEncodingTable.put("57003", "x-ISCII91");
        codePageToJavaEncodingTable.put("57004", "x-ISCII91");
        codePageToJavaEncodingTable.put("57005", "x-ISCII91");
        codePageToJavaEncodingTable.put("57006", "x-ISCII91");
        codePageToJavaEncodingTable.put("57007", "x-ISCII91");
        codePageToJavaEncodingTable.put("57008", "x-ISCII91");
        codePageToJavaEncodingTable.put("57009", "x-ISCII91");
        codePageToJavaEncodingTable.put("57010", "x-ISCII91");
        codePageToJavaEncodingTable.put("57011", "x-ISCII91");
        codePageToJavaEncodingTable.put("65001", "UTF-8");

        return codePageToJavaEncodingTable;
    }
}
