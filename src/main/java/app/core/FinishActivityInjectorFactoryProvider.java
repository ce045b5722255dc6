/*
 * Each get call creates a new FinishActivity injector factory, an inner instance bound to the
 * stored component, whose fields its injectors use.
 */
package app.core;

import javax.inject.Provider;

public class FinishActivityInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public FinishActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new FinishActivityInjectorFactory();
  }
}
