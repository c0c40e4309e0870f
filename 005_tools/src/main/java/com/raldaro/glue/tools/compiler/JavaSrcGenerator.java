/*
 * Builds the folder tree for generated Java sources: a fixed java-gen root under the caller's
 * output directory, then one nested folder per package segment. Each level is created only when it
 * does not exist yet, so repeated calls for the same package reuse the same folders.
 */
package com.raldaro.glue.tools.compiler;

import com.raldaro.common.log.LogCategory;
import com.raldaro.common.util.CommonFileUtil;

import java.io.File;

public abstract class JavaSrcGenerator extends AgentConfigGenerator {
    
    private static final LogCategory CAT = LogCategory.getInstance(JavaSrcGenerator.class);
    
    public static final String JAVA_SRC_ROOT_DIR = "java-gen";
    
    public File createPackageDir(String outputDir, String packageName) {
        File rootOutputDir = new File(outputDir, JAVA_SRC_ROOT_DIR);
        if (!rootOutputDir.exists()) {
            CAT.log("creatingOutputDir", new Object[] {rootOutputDir});
            CommonFileUtil.mkdirsWithWarning(rootOutputDir);
        }
        // Each dot becomes a slash, so package a.b.c under /out gives /out/java-gen/a/b/c; the dot
        // is escaped because replaceAll takes a regex, where a bare dot would match every
        // character.
        File packageDir = new File(rootOutputDir, packageName.replaceAll("\\.", "/"));
        if (!packageDir.exists()) {
            CAT.log("creatingPackageDirectory", new Object[] {packageDir});
            CommonFileUtil.mkdirsWithWarning(packageDir);
        }
        return packageDir;
    }

    
}
