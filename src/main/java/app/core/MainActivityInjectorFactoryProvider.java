/*
 * Each get call returns a new MainActivity injector factory, bound as an inner instance to the
 * stored component it reads.
 */
package app.core;

import javax.inject.Provider;

public class MainActivityInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public MainActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new MainActivityInjectorFactory();
  }
}
