// Replaces a class of a library that is not part of this source; written from its callers.
package com.raldaro.common.support.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Finds the files below a root folder that match include patterns and no exclude pattern.
 * Patterns are matched against the path relative to the root, "/" separated: {@code *} matches
 * within one folder name, {@code ?} one character, {@code **} any number of folders;
 * {@code **}{@code /*.log} matches every .log file, {@code /install.config.xml} the file in the
 * root itself. Without include patterns every file is included.
 */
public class DirectoryWalker
{
    private final File mRoot;
    private final List<Pattern> mIncludes = new ArrayList<Pattern>();
    private final List<Pattern> mExcludes = new ArrayList<Pattern>();
    private final List<String> mIncludeTexts = new ArrayList<String>();

    public DirectoryWalker(File root)
    {
        mRoot = root;
    }

    public File getRoot()
    {
        return mRoot;
    }

    public void addInclude(String pattern)
    {
        mIncludes.add(toRegex(pattern));
        mIncludeTexts.add(pattern);
    }

    public void addExclude(String pattern)
    {
        mExcludes.add(toRegex(pattern));
    }

    /**
     * @param relativePath a path relative to the root, "/" separated
     * @return true when the path is included and not excluded
     */
    public boolean matches(String relativePath)
    {
        String p = relativePath.replace('\\', '/');
        while (p.startsWith("/"))
        {
            p = p.substring(1);
        }
        boolean included = mIncludes.isEmpty();
        for (Pattern inc : mIncludes)
        {
            if (inc.matcher(p).matches())
            {
                included = true;
                break;
            }
        }
        if (!included)
        {
            return false;
        }
        for (Pattern exc : mExcludes)
        {
            if (exc.matcher(p).matches())
            {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the matching files (not folders), sorted by path; none when the root does not exist
     * @throws IOException when the folders cannot be read
     */
    public List<File> walk() throws IOException
    {
        final List<File> found = new ArrayList<File>();
        if (mRoot == null || !mRoot.isDirectory())
        {
            return found;
        }
        final Path root = mRoot.toPath();
        Files.walkFileTree(root, EnumSet.noneOf(FileVisitOption.class), Integer.MAX_VALUE,
                           new SimpleFileVisitor<Path>()
                           {
                               @Override
                               public FileVisitResult visitFile(Path file, BasicFileAttributes attrs)
                               {
                                   if (attrs.isRegularFile())
                                   {
                                       String rel = root.relativize(file).toString().replace(File.separatorChar, '/');
                                       if (matches(rel))
                                       {
                                           found.add(file.toFile());
                                       }
                                   }
                                   return FileVisitResult.CONTINUE;
                               }

                               @Override
                               public FileVisitResult visitFileFailed(Path file, IOException exc)
                               {
                                   // unreadable entries are left out
                                   return FileVisitResult.CONTINUE;
                               }
                           });
        Collections.sort(found);
        return found;
    }

    /** @return the path of the file relative to the root, "/" separated */
    public String relativePath(File file)
    {
        return mRoot.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
    }

    static Pattern toRegex(String pattern)
    {
        String p = pattern.replace('\\', '/');
        while (p.startsWith("/"))
        {
            p = p.substring(1);
        }
        StringBuilder re = new StringBuilder();
        int i = 0;
        while (i < p.length())
        {
            char c = p.charAt(i);
            if (c == '*' && i + 1 < p.length() && p.charAt(i + 1) == '*')
            {
                // "**/" matches any number of folders, a trailing "**" everything below
                if (i + 2 < p.length() && p.charAt(i + 2) == '/')
                {
                    re.append("(?:.*/)?");
                    i += 3;
                }
                else
                {
                    re.append(".*");
                    i += 2;
                }
            }
            else if (c == '*')
            {
                re.append("[^/]*");
                i++;
            }
            else if (c == '?')
            {
                re.append("[^/]");
                i++;
            }
            else
            {
                re.append(Pattern.quote(String.valueOf(c)));
                i++;
            }
        }
        return Pattern.compile(re.toString());
    }

    @Override
    public String toString()
    {
        return "DirectoryWalker[" + mRoot + " " + mIncludeTexts + "]";
    }
}
