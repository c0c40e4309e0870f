package com.raldaro.glue.findbugs;

import edu.umd.cs.findbugs.BugInstance;
import edu.umd.cs.findbugs.BugReporter;
import edu.umd.cs.findbugs.Detector;
import edu.umd.cs.findbugs.ba.ClassContext;

import org.apache.bcel.classfile.Field;
import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ConstantPoolGen;
import org.apache.bcel.generic.Instruction;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.InvokeInstruction;
import org.apache.bcel.generic.LDC;
import org.apache.bcel.generic.MethodGen;
import org.apache.bcel.generic.ObjectType;
import org.apache.bcel.generic.PUTFIELD;
import org.apache.bcel.generic.Type;

/**
 * Logger must adhere to two rules.
 * <ol>
 * <ol>
 * Method parameters may not be of type Logger or be returned by methods
 * </ol>
 * </ol>
 * <ol>
 * <ol>
 * Member variable must conform to the following convention
 * {@value private final LogService.Logger mLogger = logService.getLogger(ThisClass.class)}
 * </ol>
 * </ol>
 */
public class FindBadLoggerUsage implements Detector {
    
    /** Type signature of the logger class. */
    private static final String LOGGER = "Lcom/raldaro/glue/api/services/LogService$Logger;";
    
    /**
     * Bug reporter.
     */
    private final BugReporter mBugReporter;
    
    /**
     * @param bugReporter Reporter for bugs.
     */
    public FindBadLoggerUsage(final BugReporter bugReporter) {
        mBugReporter = bugReporter;
    }
    
    /** Current context used in reporting. */
    private transient ClassContext mCurrentContext = null;
    
    /** Current class used in reporting. */
    private transient JavaClass mCurrentClass = null;
    
    @Override
    public void visitClassContext(final ClassContext classContext) {
        // These fields are reused by every report method, so they must be set before any field or
        // method is checked.
        mCurrentContext = classContext;
        mCurrentClass = classContext.getJavaClass();
        
        final Field[] fields = mCurrentClass.getFields();
        for (final Field field : fields) {
            validateMemberVariable(field);
        }
        
        final Method[] methods = mCurrentClass.getMethods();
        for (final Method method : methods) {
            validateMethod(method);
        }
    }
    
    @Override
    public void report() {
        // We have no state across classes.
    }
    
    /**
     * @param field Field to validate.
     */
    private void validateMemberVariable(final Field field) {
        final String signature = field.getSignature();
        if (signature.equals(LOGGER)) {
            final String name = field.getName();
            
            if (!field.isFinal()) {
                reportBug("mLogger must be final");
            }
            
            if (!field.isPrivate()) {
                reportBug("mLogger must be private");
            }
            
            if (!name.equals("mLogger")) {
                reportBug("loggers must be named mLogger");
            }
            
            if (field.isStatic()) {
                reportBug("mLogger must not be static");
            }
        }
    }
    
    /**
     * @param message to report.
     */
    private void reportBug(final String message) {
        // Member-variable bugs carry only the class, with no method or source line, since fields
        // have neither.
        final BugInstance bug = new BugInstance(this, "FGLAM_LOGGING_FLAW", 1);
        bug.addClass(mCurrentClass);
        bug.addString(message);
        mBugReporter.reportBug(bug);
    }
    
    /**
     * @param method method to validate;
     */
    private void validateMethod(final Method method) {
        if (!isEmptyMethod(method)) {
            // All methods with code except synthetic ones
            final ConstantPoolGen cp = new ConstantPoolGen(mCurrentClass.getConstantPool());
            final MethodGen mg = new MethodGen(method, mCurrentClass.getClassName(), cp);
            
            // Ensure that method signature is valid.
            validateMethodSignature(mg);
            
            // Ensure that all logger parameters aren't passed somewhere.
            validateMethodBody(mg, cp);
            
            // Ensure the logger is initialized properly.
            if (method.getName().equals("<init>")) {
                validateCtorBody(mg, cp);
            }
        }
    }
    
    /**
     * Determines if a method is empty.
     * 
     * @param method method to introspect
     * @return True if method is empty, False otherwise.
     */
    private static boolean isEmptyMethod(final Method method) {
        // Synthetic, abstract and native methods, and methods without code, are skipped because
        // there is no body to build a MethodGen from.
        return method.isSynthetic() || method.isAbstract() || method.isNative()
                || (method.getCode() == null);
    }
    
    /**
     * Checks return types and input parameters.
     * 
     * @param method method to introspect
     */
    private void validateMethodSignature(final MethodGen method) {
        final Type returnType = method.getType();
        // The return type is matched on the same exact signature as fields, so only a Logger
        // itself, not a subtype or wrapper, is found.
        if (returnType.getSignature().equals(LOGGER)) {
            final BugInstance bug = new BugInstance(this, "FGLAM_LOGGING_FLAW", 1);
            bug.addClass(mCurrentClass);
            bug.addString("Logger objects cannot be returned by methods");
            bug.addMethod(mCurrentClass, method.getMethod());
            
            mBugReporter.reportBug(bug);
        }
        if (!validateParameters(method.getArgumentTypes())) {
            final BugInstance bug = new BugInstance(this, "FGLAM_LOGGING_FLAW", 1);
            bug.addClass(mCurrentClass);
            bug.addString("Logger objects cannot be declared as method parameters");
            bug.addMethod(mCurrentClass, method.getMethod());
            
            mBugReporter.reportBug(bug);
        }
    }
    
    /**
     * @param types types to analyze, either arguments to method or return types.
     * @return True if there are no invalid types found, False otherwise.
     */
    private boolean validateParameters(final Type... types) {
        for (final Type type : types) {
            // The match is on exact signature text, so a Logger inside a generic type such as a
            // collection is not caught.
            final String signature = type.getSignature(); // TDOD: This is wrong
                                                          // for typed
                                                          // collections.
            if (signature.equals(LOGGER)) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Checks method body for Logger uses in inappropriate contexts.
     * 
     * @param methodGen MethodGen to introspect.
     * @param cp ConstantPoolGen.
     */
    private void validateMethodBody(final MethodGen methodGen, final ConstantPoolGen cp) {
        
        for (final InstructionHandle ih : methodGen.getInstructionList().getInstructionHandles()) {
            final Instruction instruction = ih.getInstruction();
            // Any call, to any method, that takes a Logger argument is reported, including calls
            // to constructors and to the logger's own class.
            if (instruction instanceof InvokeInstruction) {
                final InvokeInstruction invInstruction = (InvokeInstruction) instruction;
                final Type[] types = invInstruction.getArgumentTypes(cp);
                
                if (!validateParameters(types)) {
                    final BugInstance bug = new BugInstance(this, "FGLAM_LOGGING_FLAW", 1);
                    bug.addClass(mCurrentClass);
                    bug.addString("Loggers cannot be passed to other methods");
                    bug.addMethod(mCurrentClass, methodGen.getMethod());
                    bug.addSourceLine(mCurrentContext, methodGen.getMethod(), ih);
                    
                    mBugReporter.reportBug(bug);
                }
            }
        }
    }
    
    /**
     * Checks for the existence of the convention of constructor initialization.
     * {@value private final LogService.Logger mLogger = logService.getLogger(ThisClass.class)}
     * 
     * @param methodGen MethodGen to introspect.
     * @param cp ConstantPoolGen.
     */
    private void validateCtorBody(final MethodGen methodGen, final ConstantPoolGen cp) {
        final InstructionHandle[] handles = methodGen.getInstructionList().getInstructionHandles();
        for (int i = 0; i < handles.length; i++) {
            final Instruction instruction = handles[i].getInstruction();
            if (instruction instanceof PUTFIELD) {
                final PUTFIELD pf = (PUTFIELD) instruction;
                final String fieldName = pf.getFieldName(cp);
                
                // Only fields named mLogger are checked here; a Logger field under another name is
                // reported by the field checks but its initialization is not checked.
                if (fieldName.equals("mLogger") && !validateAssignment(cp, handles, i)) {
                    final BugInstance bug = new BugInstance(this, "FGLAM_LOGGING_FLAW", 1);
                    bug.addClass(mCurrentClass);
                    bug.addString("mLogger must follow the convention 'mLogger = logService.getLogger(ThisClass.class);");
                    bug.addMethod(mCurrentClass, methodGen.getMethod());
                    bug.addSourceLine(mCurrentContext, methodGen.getMethod(), handles[i]);
                    
                    mBugReporter.reportBug(bug);
                }
            }
        }
    }
    
    /**
     * Helper method to ensure that mLogger is always initialized in the same
     * way.
     * 
     * @param cp ConstantPoolGen.
     * @param handles array of instructions.
     * @param index index of PUTFIELD
     * @return True if the expected instruction matches, False otherwise.
     */
    private boolean validateAssignment(final ConstantPoolGen cp,
                                       final InstructionHandle[] handles,
                                       final int index) {
        // A PUTFIELD at index 0 cannot be preceded by the invoke and class load this check needs,
        // so it fails at once.
        if (index == 0) {
            return false;
        }
        
        if (!(handles[index].getInstruction() instanceof PUTFIELD)) {
            return false;
        }
        
        final PUTFIELD put = (PUTFIELD) handles[index].getInstruction();
        final Type puttingClassType = put.getLoadClassType(cp);
        final String puttingClassSignature = puttingClassType.getSignature();
        
        // The pattern checked is exactly LDC class, invoke LogService.getLogger, PUTFIELD, with
        // nothing in between; any other instruction in that gap fails the check.
        if (index > 0 && handles[index - 1].getInstruction() instanceof InvokeInstruction) {
            final InvokeInstruction invoke = (InvokeInstruction) handles[index - 1].getInstruction();
            final Type invokeType = invoke.getReferenceType(cp);
            final String invokeSignature = invokeType.getSignature();
            final String invokeName = invoke.getName(cp);
            
            if (!invokeSignature.equals("Lcom/raldaro/glue/api/services/LogService;")) {
                return false;
            }
            
            if (!invokeName.equals("getLogger")) {
                return false;
            }
            
            // The class literal is loaded by LDC, or by its wide form LDC_W in a large constant pool.
            if (index > 1 && handles[index - 2].getInstruction() instanceof LDC) {
                final LDC load = (LDC) handles[index - 2].getInstruction();
                final Object loadValueObject = load.getValue(cp);
                
                if (!(loadValueObject instanceof ObjectType)) {
                    return false;
                }
                
                // The loaded class type's signature compares with the field owner's type
                // signature, e.g. Lcom/x/Foo;.
                final String loadedClassSignature = ((ObjectType) loadValueObject).getSignature();
                
                // The class passed to getLogger must be the class that owns the assigned field, so
                // copying a logger line from another class is reported.
                if (!loadedClassSignature.equals(puttingClassSignature)) {
                    return false;
                }
                
            } else {
                return false;
            }
        } else {
            return false;
        }
        
        return true;
    }
}
