/*
 * Each get call returns a new AuthenticationActivity injector factory, bound as an inner instance
 * to the stored component, whose fields its injectors later read.
 */
package app.core;

import javax.inject.Provider;

public class AuthenticationActivityInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public AuthenticationActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new AuthenticationActivityInjectorFactory();
  }
}
