package app.core;

import javax.inject.Provider;

/**
 * Each get returns a new SelvoRoActivity injector factory tied to component.
 */
public class SelvoRoActivityInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public SelvoRoActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SelvoRoActivityInjectorFactory();
  }
}
