/*
 * FindBugs detector that, for each method with bytecode, builds a control-flow graph and
 * value-number dataflow, records the exception value entering each catch handler, then marks every
 * value that reaches an ATHROW as thrown. A handler whose declared catch type is exactly
 * java.lang.Throwable and whose value is never thrown anywhere in the method is reported. Entries
 * are keyed by ValueNumber, so a catch and a later throw match only when the dataflow gives them
 * the same number. mCurClass holds the class being visited, and the per-method helpers read it.
 * Any exception during analysis becomes an internal-error bug for that class.
 */
package com.raldaro.glue.findbugs;

import edu.umd.cs.findbugs.BugInstance;
import edu.umd.cs.findbugs.BugReporter;
import edu.umd.cs.findbugs.Detector;
import edu.umd.cs.findbugs.ba.BasicBlock;
import edu.umd.cs.findbugs.ba.CFG;
import edu.umd.cs.findbugs.ba.CFGBuilder;
import edu.umd.cs.findbugs.ba.CFGBuilderException;
import edu.umd.cs.findbugs.ba.CFGBuilderFactory;
import edu.umd.cs.findbugs.ba.ClassContext;
import edu.umd.cs.findbugs.ba.DataflowAnalysisException;
import edu.umd.cs.findbugs.ba.Location;
import edu.umd.cs.findbugs.ba.vna.ValueNumber;
import edu.umd.cs.findbugs.ba.vna.ValueNumberDataflow;
import edu.umd.cs.findbugs.ba.vna.ValueNumberFrame;
import edu.umd.cs.findbugs.classfile.DescriptorFactory;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.bcel.classfile.JavaClass;
import org.apache.bcel.classfile.Method;
import org.apache.bcel.generic.ATHROW;
import org.apache.bcel.generic.InstructionHandle;
import org.apache.bcel.generic.ObjectType;

/**
 * Determines all methods that catch Throwables but do not always rethrow
 * the Throwable.
 */
public class FindCaughtThreadDeath implements Detector {
    
    /**
     * Error code that stands for a Detector implementation error.
     */
    public static final String BUG_INTERNAL = "QSFT_DETECTOR_ERROR";
    
    /**
     * Name of the synthetic attribute.
     */
    public static final String SYNTHETIC_ATTR_NAME = "Synthetic";
    
    /**
     * Fully qualified name of the Throwable class.
     */
    private static final String THROWABLE_CLASS_NAME = Throwable.class.getName();
    
    private final BugReporter mReporter;
    
    /**
     * Set at the start of visitClassContext and read by every helper. It is reset to null only
     * when analyzeClass returns normally; after an exception it keeps the last context.
     */
    private ClassContext mCurClass;
    
    public FindCaughtThreadDeath(final BugReporter reporter) {
        mReporter = reporter;
    }
    
    /**
     * For caught entries the relevant location is the first instruction of the handler block, so
     * the reported source line is the start of the catch block. Only priority 1 is passed in.
     */
    private void reportBug(final ExceptionInfo excInfo, final int priority) {
        final String srcFileName = mCurClass.getJavaClass().getSourceFileName();
        final BugInstance bug = new BugInstance(this, "FGLAM_THREADDEATH_NOT_RETHROWN", priority);
        bug.addClass(mCurClass.getJavaClass());
        bug.addMethod(mCurClass.getJavaClass(), excInfo.getMethod());
        bug.addSourceLine(mCurClass,
                          mCurClass.getMethodGen(excInfo.getMethod()),
                          srcFileName,
                          excInfo.getRelevantInstruction());
        mReporter.reportBug(bug);
    }
    
    @Override
    public void visitClassContext(final ClassContext ctx) {
        // Catching Exception turns CFG, dataflow and IllegalStateException failures into a
        // QSFT_DETECTOR_ERROR report for this class, so the remaining methods of the class are not
        // analyzed.
        try {
            mCurClass = ctx;
            analyzeClass(ctx.getJavaClass());
            mCurClass = null;
        } catch (final Exception ex) {
            reportInternalError(this, mReporter, ex, ctx.getJavaClass().getClassName());
        }
    }
    
    @Override
    public void report() {
    }
    
    private void analyzeClass(final JavaClass clazz) throws Exception {
        for (final Method method : clazz.getMethods()) {
            analyzeMethod(method);
        }
    }
    
    /**
     * Abstract and native methods have no Code attribute, so the first check also skips them.
     */
    private void analyzeMethod(final Method m) throws Exception {
        // Skip methods without instructions.
        if ((m.getCode() == null) || (m.getCode().getLength() == 0)) {
            return;
        }
        // Skip synthetic methods.
        if (m.isSynthetic()) {
            return;
        }
        // Skip methods without MethodGen.
        if (mCurClass.getMethodGen(m) == null) {
            return;
        }
        
        final Map<ValueNumber, ExceptionInfo> excInfoMap = buildExceptionInfoMap(m);
        
        for (final ExceptionInfo excInfo : excInfoMap.values()) {
            analyzeException(excInfo);
        }
    }
    
    /**
     * Examples: catch (Throwable t) { log(t); } is caught, Throwable and never thrown, so it is
     * reported. catch (Throwable t) { throw t; } is skipped because its ATHROW marked it thrown.
     * catch (Exception e) and finally handlers ("<any>") fail the class-name check.
     */
    private void analyzeException(final ExceptionInfo excInfo) {
        // Skip uncaught exceptions.
        if (!excInfo.isCaught()) {
            return;
        }
        // Weed out all but Throwable catches.
        if (!excInfo.getExceptionClassName().equals(THROWABLE_CLASS_NAME)) {
            return;
        }
        if (excInfo.isThrown()) {
            return;
        }
        
        reportBug(excInfo, 1);
    }
    
    /**
     * Builds a fresh CFG instead of using the ClassContext's cached one, so the Locations used for
     * lookups belong to this graph.
     */
    private CFG buildCFG(final Method m) throws CFGBuilderException {
        final CFGBuilder cfgBuilder = CFGBuilderFactory.create(
                DescriptorFactory.instance().getMethodDescriptor(mCurClass.getJavaClass(), m),
                mCurClass.getMethodGen(m));
        cfgBuilder.build();
        return cfgBuilder.getCFG();
    }
    
    /**
     * Reuses the cached analysis object but runs it over the fresh CFG. execute() must run before
     * getFactAtLocation can return facts for its Locations.
     */
    private ValueNumberDataflow buildValueNumberDataflow(final Method m, final CFG cfg)
            throws DataflowAnalysisException, CFGBuilderException {
        final ValueNumberDataflow dfValueNumDefault = mCurClass.getValueNumberDataflow(m);
        final ValueNumberDataflow dfValueNum =
                new ValueNumberDataflow(cfg, dfValueNumDefault.getAnalysis());
        dfValueNum.execute();
        return dfValueNum;
    }
    
    /**
     * Catch blocks are scanned first so that each ATHROW can find the entry for the value it
     * throws. A throw scanned before its handler would otherwise create an uncaught placeholder.
     */
    private Map<ValueNumber, ExceptionInfo> buildExceptionInfoMap(final Method m) throws Exception {
        final CFG cfg = buildCFG(m);
        final ValueNumberDataflow dfValueNum = buildValueNumberDataflow(m, cfg);
        final Map<ValueNumber, ExceptionInfo> excInfoMap =
                new HashMap<ValueNumber, ExceptionInfo>();
        // Fill information about catch blocks.
        for (final Iterator<BasicBlock> it = cfg.blockIterator(); it.hasNext();) {
            final BasicBlock block = it.next();
            // If two handlers start with the same value number, the later one replaces the earlier
            // entry in the map.
            if (block.isExceptionHandler()) {
                final ExceptionInfo excInfo =
                        handleCatchBlock(cfg, dfValueNum, block, m, excInfoMap);
                excInfoMap.put(excInfo.getValueNumber(), excInfo);
            }
        }
        // Fill information about exception throws.
        for (final Iterator<Location> it = cfg.locationIterator(); it.hasNext();) {
            final Location loc = it.next();
            if (loc.getHandle().getInstruction() instanceof ATHROW) {
                handleThrow(loc, m, dfValueNum, excInfoMap);
            }
        }
        return excInfoMap;
    }
    
    private void handleThrow(final Location loc,
                             final Method m,
                             final ValueNumberDataflow dfValueNum,
                             final Map<ValueNumber, ExceptionInfo> excInfoMap)
            throws DataflowAnalysisException {
        
        // Stack value 0 is the top of the operand stack, which is the object ATHROW is about to
        // throw.
        final ValueNumberFrame frame = dfValueNum.getFactAtLocation(loc);
        final ValueNumber vnParam = frame.getStackValue(0);
        ExceptionInfo excInfo = excInfoMap.get(vnParam);
        // A thrown value with no catch entry gets a "[unknown]" entry that registers itself in the
        // map. It is not caught, so analyzeException ignores it.
        if (excInfo == null) {
            excInfo = new ExceptionInfo("[unknown]", m, vnParam, false, loc, excInfoMap);
        }
        excInfo.setThrown(true);
    }
    
    private ExceptionInfo handleCatchBlock(final CFG cfg,
                                           final ValueNumberDataflow dfValueNum,
                                           final BasicBlock block,
                                           final Method m,
                                           final Map<ValueNumber, ExceptionInfo> excInfoMap)
            throws Exception {
        
        // The CFG can hold locations for the same bytecode offset in other blocks, so only the
        // location inside this handler block is kept. Finding more than one is treated as an
        // analysis error.
        Location locStart = null;
        for (final Location l : cfg.getLocationsContainingInstructionWithOffset(block
                .getFirstInstruction().getPosition())) {
            if (l.getBasicBlock() != block) {
                continue;
            }
            if (locStart == null) {
                locStart = l;
            } else {
                throw new IllegalStateException("Many start locations: "
                        + block.getFirstInstruction().getPosition() + ", method: "
                        + mCurClass.getJavaClass().getClassName() + "." + m.getName()
                        + m.getSignature());
            }
        }
        final ValueNumberFrame startFrame = dfValueNum.getFactAtLocation(locStart);
        // At the handler's first instruction the caught exception is the only value on the stack,
        // so its value number identifies it.
        final ValueNumber vnExc = startFrame.getStackValue(0);
        final ObjectType excType = block.getExceptionGen().getCatchType();
        // A null catch type marks a catch-all handler, such as one generated for finally. It is
        // named "<any>" and can never match Throwable.
        final String excClassName = excType == null ? "<any>" : excType.getClassName();
        return new ExceptionInfo(excClassName, m, vnExc, true, locStart, excInfoMap);
    }
    
    /**
     * Per-method record of one exception value, keyed by its value number. Only mThrown changes
     * after construction.
     */
    private static final class ExceptionInfo {
        private final String mExceptionClassName;
        private final ValueNumber mValueNumber;
        private final Method mMethod;
        private final Location mRelevantLocation;
        private final boolean mCaught;
        
        private boolean mThrown = false;
        
        public ExceptionInfo(final String excClassName,
                             final Method method,
                             final ValueNumber valueNum,
                             final boolean caught,
                             final Location relevantLocation,
                             final Map<ValueNumber, ExceptionInfo> excInfoMap) {
            super();
            mExceptionClassName = excClassName;
            mMethod = method;
            mValueNumber = valueNum;
            mCaught = caught;
            mRelevantLocation = relevantLocation;
            // Registering in the constructor overwrites any previous entry with the same value
            // number.
            excInfoMap.put(mValueNumber, this);
        }
        
        public String getExceptionClassName() {
            return mExceptionClassName;
        }
        
        public Method getMethod() {
            return mMethod;
        }
        
        public InstructionHandle getRelevantInstruction() {
            return mRelevantLocation.getHandle();
        }
        
        public ValueNumber getValueNumber() {
            return mValueNumber;
        }
        
        public boolean isThrown() {
            return mThrown;
        }
        
        public void setThrown(final boolean thrown) {
            mThrown = thrown;
        }
        
        public boolean isCaught() {
            return mCaught;
        }
    }
    
    /**
     * Reports an internal bug in the detector.
     * @param detector detector reference.
     * @param reporter bug reporter.
     * @param error error thrown.
     * @param testedClassName name of the class being analyzed.
     */
    private void reportInternalError(final Detector detector,
                                     final BugReporter reporter,
                                     final Throwable error,
                                     final String testedClassName) {
        final BugInstance bug = new BugInstance(detector, BUG_INTERNAL, 1);
        bug.addString(error.toString());
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Overriding println writes '\n' instead of the platform line separator. It also flushes
        // each line, because the PrintWriter buffers and os.toString() would otherwise miss text
        // still in that buffer.
        error.printStackTrace(new PrintWriter(os) {
            @Override
            public void println() {
                print('\n');
                flush();
            }
        });
        bug.addString(os.toString());
        bug.addClass(testedClassName);
        reporter.reportBug(bug);
    }
}
