package com.raldaro.glue.tools.compiler.cdt;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.tools.annotation.FindbugsSuppressWarnings;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Validates a CDT file for correctness.<br>
 * Currently, checks it against a DTD.
 *
 */
class CDTValidator
{
  private final static LogCategory CAT = LogCategory.getInstance(CDTValidator.class);

  /**
   * The generated CDT
   */
  private final StringBuffer mCDT;
  /**
   * True if we seem to be a valid CDT, false otherwise
   */
  private boolean mIsValid = true;

  /**
   * Constructor
   *
   * @param result the generated CDT
   */
  public CDTValidator(StringBuffer result)
  {
    mCDT = result;
  }

  /**
   * Validate the CDT, throwing an exception if it seems malformed
   *
   * @throws InvalidCDTException if the CDT seems malformed
   */
  @SuppressWarnings("nls")
  void validate() throws InvalidCDTException
  {
    try
    {
      final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      // With validation on, DTD violations reach the error handler's error method, which clears
      // mIsValid; without it only well-formedness problems would surface.
      factory.setValidating(true);
      // Do not pull in external general entities; the DTD itself is supplied by DTDResolver
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);

      final DocumentBuilder builder = factory.newDocumentBuilder();
      // The resolver must be set before parse, or the DTD reference would be fetched by the
      // parser's default resolution instead of from the classpath copy.
      builder.setEntityResolver(new DTDResolver());
      builder.setErrorHandler(new CDTDTDErrorHandler());

      // Parsing works on a snapshot of the buffer; changes to mCDT made after this call are not
      // seen by this validation.
      builder.parse(new InputSource(new StringReader(mCDT.toString())));
    }
    catch (final ParserConfigurationException e)
    {
      throw new InvalidCDTException("Invalid CDT", e);
    }
    catch (final IOException e)
    {
      throw new InvalidCDTException("Invalid CDT", e);
    }
    catch (final SAXException e)
    {
      // A fatal error thrown from the handler arrives here as a SAXException; rethrowing it as is
      // keeps its formatted line and column message instead of wrapping it again.
      if (e instanceof InvalidCDTException)
      {
        throw (InvalidCDTException) e;
      }
      else
      {
        throw new InvalidCDTException("Invalid CDT", e);
      }
    }
    
    // Reached only when parsing finished without throwing; recoverable DTD errors are collected
    // through mIsValid and reported together here.
    if (! mIsValid)
      throw new InvalidCDTException("The generated CDT did not pass validation.");
  }

  /**
   * Resolves the DTD entity used to validate the generated CDT.
   *
   */
  private static final class DTDResolver implements EntityResolver
  {
    @Override
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException
    {
      if (systemId != null)
      {
        // Matched by suffix so any path or URL ending in the DTD name resolves to the bundled
        // copy.
        if (systemId.endsWith("topology-adapter.dtd"))
        {
          // The stream is handed to the parser through the InputSource and is not closed here.
          final InputStream is = getClass().getClassLoader().getResourceAsStream("dtd/topology-adapter.dtd");
          if (is == null)
            throw new IOException("Could not locate dtd/topology-adapter.dtd on the classpath");

          return new InputSource(is);
        }
      }
      // Otherwise, return null and let the parser use its default resolution
      return null;
    }
  }

  /**
   * Acts on DTD validation results
   *
   */
  private final class CDTDTDErrorHandler implements ErrorHandler
  {

    @Override
    public void warning(SAXParseException exception) throws SAXException
    {
      // Warnings are only logged and never change the validation result.
      CAT.log("dtdWarning", formatException(exception), exception); //$NON-NLS-1$
    }

    @Override
    public void error(SAXParseException exception) throws SAXException
    {
      // Even though this is only an error in the XML, we'll treat our generated XML that's invalid 
      // against the DTD as a failed validation
      mIsValid = false;
      CAT.log("dtdError", formatException(exception), exception); //$NON-NLS-1$
    }

    /**
     * Throwing here stops the parse; the exception reaches validate as a SAXException and is
     * rethrown unchanged.
     */
    @Override
    public void fatalError(SAXParseException exception) throws SAXException
    {
      // This is the kind of exception we care about -- make sure an invalid CDT fails validation
      mIsValid = false;
      throw new InvalidCDTException(formatException(exception));
    }
    
    @FindbugsSuppressWarnings(
      value = "QSFT_FR",
      justification = "We're just reformatting the exception to rethrow it.")
    @SuppressWarnings("nls")
    private String formatException(SAXParseException e)
    {
      // Example: message "bad element", line 12, column 7 gives "bad element at line 12:7"; with
      // column -1 it gives "bad element at line 12".
      StringBuilder result = new StringBuilder();
      result.append(e.getMessage());
      result.append(" at line ");
      result.append(e.getLineNumber());
      // If we have something less than 0, there's no meaning to it, so don't output it.
      if (e.getColumnNumber() >= 0)
      {
        result.append(":");
        result.append(e.getColumnNumber());
      }
      return result.toString();
    }
  }
  
  /**
   * Thrown if the CDT seems malformed
   *
   */
  static final class InvalidCDTException extends SAXException
  {
    /**
     * Serialization version
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     *
     * @param message as per most constructors.
     */
    public InvalidCDTException(String message)
    {
      super(message);
    }

    /**
     * Constructor
     *
     * @param string as per most constructors
     * @param e as per most constructors
     */
    public InvalidCDTException(String string, Exception e)
    {
      super(string, e);
    }
  }
}
