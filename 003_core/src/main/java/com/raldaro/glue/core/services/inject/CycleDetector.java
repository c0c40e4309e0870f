/*
 * Tracks the chain of classes currently being resolved, so that a class requested again while it
 * is still being resolved is reported as a circular dependency instead of recursing without end.
 * Each enter must be matched by exactly one exit, which pops the most recent entry, so callers
 * pair them in try/finally.
 */
package com.raldaro.glue.core.services.inject;

import com.raldaro.glue.api.services.ServiceFactory.InjectionFailedException;

import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;

public class CycleDetector
{
    public void enter(Class<?> ctor) throws InjectionFailedException
    {
        if(mStack.contains(ctor))
        {
            StringBuilder sb = new StringBuilder();
            
            // The deque is iterated from the most recently entered class to the oldest. For
            // example, after A then B were entered and A is requested again, the message reads B
            // depends on A depends on B.
            Iterator<Class<?>> i = mStack.iterator();
            String first = i.next().getName();
            sb.append("Circular dependency detected. ");
            sb.append(first);
            while(i.hasNext())
            {
                sb.append(" depends on ");
                sb.append(i.next().getName());
            }
            sb.append(" depends on ");
            sb.append(first);
             
            // mType names the type being injected when the detector was created, not the repeated
            // class.
            throw new InjectionFailedException(mType, sb.toString());
        }
        mStack.push(ctor);
    }
    
    public void exit()
    {
        mStack.pop();
    }
    
    public CycleDetector(String type)
    {
        mType = type;
    }
    
    private final Deque<Class<?>> mStack = new LinkedList<Class<?>>();
    private final String mType;
}
