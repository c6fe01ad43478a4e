/*
 * Tests name this runner in @RunWith. For each method it takes Robolectric's own class loader
 * configuration and adds a single package exclusion, keeping everything else as Robolectric sets
 * it.
 */
package com.ralvitix.passcode.photo.lockscreen.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the app's host, with org.apache.http served by httpclient from the class path
 * rather than by android-all's partial copy of that package.
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		// Because the instrumenting loader does not acquire org.apache.http, its parent class path
		// supplies those classes.
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http").build();
	}
}
