package com.raldaro.glue.tools.templates;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.QuestHome;

import java.io.File;

import javax.annotation.Nullable;

import org.stringtemplate.v4.STErrorListener;
import org.stringtemplate.v4.STGroup;
import org.stringtemplate.v4.STGroupFile;

/**
 * Static helpers that load StringTemplate group files from the install's templates folder, with
 * '%' as both the start and end delimiter.
 */
public class TemplateFactory {

  private static final LogCategory CAT = LogCategory.getInstance(TemplateFactory.class);

  private static final String ENCODING = "UTF-8";

  // Start and end delimiters of template expressions
  private static final char DELIM_START = '%';
  private static final char DELIM_END = '%';

  // Folder relative to QUEST_HOME containing all templates
  private static final File TEMPLATE_BASE_DIR = QuestHome.getInstallFile("templates");

  // Array of all templates that should be imported into other templates
  private static final STGroup[] COMMON_TEMPLATES = {
    loadTemplate("common/copyright.stg")
  };

  /**
   * Not instantiable; every member is static.
   */
  private TemplateFactory() {
  }

  /**
   * Creates a new template from the template file specified by relativePath.  Note that the common
   * templates are automatically loaded as imports to the returned "relativePath" template.
   * This allows the common templates to be called directly within the other templates by
   * referring to the templates by name: each input parameter must correspond to the calling
   * template parameters.
   */
  public static STGroup getTemplateFromGroupFile(String relativePath,
                                                 @Nullable STErrorListener errorListener) {
    CAT.debug("Attemping to load template from relative path '" + relativePath +
        "' (base: " + TEMPLATE_BASE_DIR + ")");
    // A group file that is missing or fails to parse is not reported here; StringTemplate reports
    // it through the error listener once templates are looked up.
    STGroup template = loadTemplate(relativePath);

    // Without a listener, errors go to the group's default listener.
    if (errorListener != null) {
      template.setListener(errorListener);
    }

    // Automagically import the other common templates
    for (STGroup common : COMMON_TEMPLATES) {
      // Each returned group gets the same shared common groups, which are loaded once when the
      // class initializes.
      CAT.debug("Automagically adding imports from " + common.getFileName());
      template.importTemplates(common);
    }

    return template;
  }

  /**
   * Resolves relativeName under TEMPLATE_BASE_DIR and reads it as UTF-8, with '%' delimiting
   * expressions.
   */
  private static STGroup loadTemplate(String relativeName) {
    File templateFile = new File(TEMPLATE_BASE_DIR, relativeName);
    return new STGroupFile(templateFile.getAbsolutePath(),
                           ENCODING,
                           DELIM_START,
                           DELIM_END);
  }
}
