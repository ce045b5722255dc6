package app.core;

/**
 * Each get returns a new SettingsFragment injector factory tied to component.
 */
public class BaseActivityInjectorFactoryProvider implements o.a.a<Object> {
  public final DaggerAppComponent component;

  public BaseActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new BaseActivityInjectorFactory();
  }
}
