/*
 * Holds a named reflected getter and setter, either possibly null, with the class declaring them,
 * so simulator code can read and write sample values by name.
 */
package com.raldaro.glue.core.agent.simulator.topology;

import java.lang.reflect.Method;

public class Invoker {
	final String mName;
	final Method mGetter;
	final Method mSetter;
	final Class<?> mClass;
	
	public Invoker(String name, Method getter, Method setter, Class<?> clazz) {
		super();
		this.mName = name;
		this.mGetter = getter;
		this.mSetter = setter;
		this.mClass = clazz;
	}

	public Class<?> getClazz() {
		return mClass;
	}

	public Method getGetter() {
		return mGetter;
	}

	public String getName() {
		return mName;
	}

	public Method getSetter() {
		return mSetter;
	}
}
