/*
 * Each get call creates a new SplashActivity injector factory, an inner instance bound to the
 * stored component, whose fields its injectors read.
 */
package app.core;

import javax.inject.Provider;

public class SplashActivityInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public SplashActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SplashActivityInjectorFactory();
  }
}
