/*
 * Builds a license header once, at class load, and prints it wrapped either as a Java block
 * comment or as an XML comment. The static block reads the current calendar year, assembles the
 * fixed text with an @YEAR@ placeholder and substitutes the year, so every header written during
 * one run carries the same year even if the run crosses a year boundary.
 */
package com.raldaro.glue.tools.compiler.util;

import java.io.PrintStream;
import java.util.Calendar;

final public class CopyrightHeaders 
{
	final	private static int YEAR;
	final	private static String COPYRIGHT;
	
	static {
		// Read from the default time zone and locale when the class is first loaded, not on each
		// call.
		YEAR = Calendar.getInstance().get( Calendar.YEAR );
		
		// Set up the copyright template
		StringBuffer template = new StringBuffer();
		
		template.append( "\n" );
		template.append( " Copyright @YEAR@ Example Corp.\n" );
		template.append( " ALL RIGHTS RESERVED.\n" );
		template.append( "\n" );
		template.append( " This software is the confidential and proprietary information of\n" );
		template.append( " Example Corp. (\"Confidential Information\"). You shall not\n" );
		template.append( " disclose such Confidential Information and shall use it only in\n" );
		template.append( " accordance with the terms of the license agreement you entered\n" );
		template.append( " into with Example Corp.\n" );
		template.append( "\n" );
		template.append( " EXAMPLE CORP. MAKES NO REPRESENTATIONS OR WARRANTIES ABOUT\n" );
		template.append( " THE SUITABILITY OF THE SOFTWARE, EITHER EXPRESS OR IMPLIED,\n" );
		template.append( " INCLUDING BUT NOT LIMITED TO THE IMPLIED WARRANTIES OF\n" );
		template.append( " MERCHANTABILITY, FITNESS FOR A PARTICULAR PURPOSE, OR\n" );
		template.append( " NON-INFRINGEMENT. EXAMPLE CORP. SHALL NOT BE LIABLE FOR ANY\n" );
		template.append( " DAMAGES SUFFERED BY LICENSEE AS A RESULT OF USING, MODIFYING\n" );
		template.append( " OR DISTRIBUTING THIS SOFTWARE OR ITS DERIVATIVES.\n" );
		template.append( "\n" );

		// replaceAll treats @YEAR@ as a regular expression; it holds no special characters, so
		// every occurrence is replaced literally.
		COPYRIGHT = template.toString().replaceAll( "@YEAR@", Integer.toString( YEAR ) );
	}
	

	public static void insertJavaCopyright( PrintStream stream )
	{
		// Each template line begins with a space, so inside the block comment the text sits one
		// column in from the opening and closing comment lines.
		stream.println( "/*" );
		stream.print( getCopyright() );
		stream.println( " */" );
	}

	/**
	 * Gets the copyright, substituting the current year.
	 */
	public static String getCopyright()
	{
		return COPYRIGHT;
	}

	public static void insertXMLCopyright( PrintStream stream )
	{
		stream.println( "<!--" );
		stream.print( getCopyright() );
		stream.println( "-->" );
	}
}
