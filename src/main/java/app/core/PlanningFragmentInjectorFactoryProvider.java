/*
 * Each get call creates a new PlanningFragment injector factory, an inner instance tied to the
 * stored component, whose fields its injectors read.
 */
package app.core;

import javax.inject.Provider;

public class PlanningFragmentInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public PlanningFragmentInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new PlanningFragmentInjectorFactory();
  }
}
