/*
 * Each get call returns a new SelectUnitActivity injector factory, bound as an inner instance to
 * the stored component and its fields.
 */
package app.core;

import javax.inject.Provider;

public class SelectUnitActivityInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public SelectUnitActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SelectUnitActivityInjectorFactory();
  }
}
