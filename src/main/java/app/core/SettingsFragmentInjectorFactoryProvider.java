/*
 * Each get call creates a new SettingsFragment injector factory, an inner instance bound to the
 * stored component, whose fields its injectors read.
 */
package app.core;

import javax.inject.Provider;

public class SettingsFragmentInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public SettingsFragmentInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SettingsFragmentInjectorFactory();
  }
}
