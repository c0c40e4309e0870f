package com.raldaro.glue.core.services.supportbundle;

import com.raldaro.common.support.Logger;
import com.raldaro.common.support.collectors15.SupportBundleExecutor;
import com.raldaro.glue.api.services.SupportBundleListener2;

import java.io.File;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Each method runs one listener call as a FutureTask on the support bundle executor and waits at
 * most the given timeout, so a hung or faulty listener cannot block the caller indefinitely.
 */
class SafeCall {

	/**
	 * Invoke the {@code providesFiles()} method on the provided listener
	 * in a protected fashion on a separate thread.
	 * 
	 * @param listener the listener to use
	 * @param timeout the timeout allotted
	 * @param unit the {@code TimeUnit} in which the timeout was expressed
	 * @return {@code true} if files provided, {@code false} otherwise
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws TimeoutException
	 */
	static boolean providesFiles(final SupportBundleListener2 listener, long timeout, TimeUnit unit) 
		throws InterruptedException, ExecutionException, TimeoutException {
		 // Wrapping the call in a FutureTask lets the caller both bound the wait and cancel the
		 // work.
		 FutureTask<Boolean> result = new FutureTask<Boolean>(new Callable<Boolean>() {

			public Boolean call() throws Exception {
				return listener.providesFiles();
			}
			
		});
		 
		 // Execute the call
		 SupportBundleExecutor.execute(result);
		 
		 try {
			// On timeout, get throws TimeoutException; an exception thrown by the listener arrives
			// wrapped in ExecutionException.
			return result.get(timeout,unit);
		 } finally {
			 // Runs on every exit path; a task still running after a timeout or interruption is
			 // cancelled with interruption so the executor thread is asked to stop.
			 if ( !result.isDone()) {
				 result.cancel(true);
			 }
		 }
	}
	
	/**
	 * Invoke the {@code providesText()} method on the provided listener
	 * in a protected fashion on a separate thread.
	 * 
	 * @param listener the listener to use
	 * @param timeout  the timeout allotted
	 * @param unit     the {@code TimeUnit} in which the timeout was expressed
	 * @return {@code true} if text providers, {@code false} otherwise
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws TimeoutException
	 */
	static boolean providesText(final SupportBundleListener2 listener, long timeout, TimeUnit unit) 
	throws InterruptedException, ExecutionException, TimeoutException {
		FutureTask<Boolean> result = new FutureTask<Boolean>(new Callable<Boolean>() {
	
			public Boolean call() throws Exception {
				return listener.providesText();
			}
			
		});
		
		// Execute the call
		SupportBundleExecutor.execute(result);
		
		try {
			// Same bounded wait as providesFiles; the finally block cancels an unfinished task.
			return result.get(timeout,unit);
		} finally {
			if ( !result.isDone()) {
				 result.cancel(true);
			}
		}
	}
	
	/**
	 * Invoke the {@code getSuggestedLocation()} method on the provided listener
	 * in a protected fashion on a separate thread.
	 * 
	 * @param listener the listener to use
	 * @param timeout  the timeout allotted
	 * @param unit     the {@code TimeUnit} in which the timeout was expressed
	 * @return the suggested location
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws TimeoutException
	 */
	static String getSuggestedLocation(final SupportBundleListener2 listener, long timeout, TimeUnit unit) 
	throws InterruptedException, ExecutionException, TimeoutException {
		FutureTask<String> result = new FutureTask<String>(new Callable<String>() {
	
			public String call() throws Exception {
				return listener.getSuggestedLocation();
			}
			
		});
		
		// Execute the call
		SupportBundleExecutor.execute(result);
		
		try {
			// The returned value may be null if the listener returns null; it is passed through
			// unchanged.
			return result.get(timeout,unit);
		} finally {
			if ( !result.isDone()) {
				 result.cancel(true);
			}
		}
	}
	
	/**
	 * Invoke the {@code getCollectorName()} method on the provided listener
	 * in a protected fashion on a separate thread.
	 * 
	 * @param listener the listener to use
	 * @param timeout  the timeout allotted
	 * @param unit     the {@code TimeUnit} in which the timeout was expressed
	 * @return the name of the collector
	 * @throws InterruptedException
	 * @throws ExecutionException
	 * @throws TimeoutException
	 */
	static String getCollectorName(final SupportBundleListener2 listener, long timeout, TimeUnit unit) 
	throws InterruptedException, ExecutionException, TimeoutException {
		FutureTask<String> result = new FutureTask<String>(new Callable<String>() {
	
			public String call() throws Exception {
				return listener.getCollectorName();
			}
			
		});
		
		// Execute the call
		SupportBundleExecutor.execute(result);
		
		try {
			// The caller in Wrapper caches this result, so the timeout is paid at most once per
			// wrapper on success.
			return result.get(timeout,unit);
		} finally {
			if ( !result.isDone()) {
				 result.cancel(true);
			}
		}
	}
	
	/**
	 * Invoke the {@code collectText()} method on the provided listener
	 * in a protected fashion on a separate thread.
	 * 
	 * @param listener the listener instance to call
	 * @param timeout  the timeout allotted
	 * @param unit     the {@code TimeUnit} in which the timeout was expressed
	 * @param output   the stream for writing the data
	 * @param logger   the logger instance
	 * @throws Exception
	 */
	static void collectText(final SupportBundleListener2 listener, long timeout, TimeUnit unit,
			final OutputStream output, final Logger logger) throws Exception {
		
		FutureTask<Void> result = new FutureTask<Void>(new Callable<Void>() {
			
			public Void call() throws Exception {
				// The common logger is adapted so agent code logs through the same logger that the
				// support bundle framework passed in.
				listener.collectText(output, new SupportBundleLoggerAdapter(logger));
				// Void callable must return null.
				return null;
			}
			
		});
		
		// Execute the call
		SupportBundleExecutor.execute(result);
		
		try {
			// The result is discarded; only completion, timeout or a thrown exception matter.
			result.get(timeout,unit);
		} finally {
			if ( !result.isDone()) {
				 result.cancel(true);
			}
		}
	}
	
	/**
	 * Invoke the {@code collectFiles()} method on the provided listener
	 * in a protected fashion on a separate thread.
	 * 
	 * @param listener the listener instance to call
	 * @param timeout  the timeout allotted
	 * @param unit     the {@code TimeUnit} in which the timeout was expressed
	 * @param dir      the directory in which files should be collected
	 * @param logger   the logger instance
	 * @return the list of files collected
	 * @throws Exception
	 */
	static List<File> collectFiles(final SupportBundleListener2 listener, long timeout, TimeUnit unit,
			final File dir, final Logger logger) throws Exception {
		
		FutureTask<List<File>> result = new FutureTask<List<File>>(new Callable<List<File>>() {
			
			public List<File> call() throws Exception {
				return listener.collectFiles(new SupportBundleLoggerAdapter(logger));
			}
			
		});
		
		// Execute the call
		SupportBundleExecutor.execute(result);
		
		try {
			// The caller iterates the returned list, so a null return from the listener surfaces
			// there as a NullPointerException.
			return result.get(timeout,unit);
		} finally {
			if ( !result.isDone()) {
				 result.cancel(true);
			}
		}
	}
	
}
