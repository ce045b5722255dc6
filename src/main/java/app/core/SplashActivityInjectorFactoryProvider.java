package app.core;

/**
 * Each get returns a new SplashActivity injector factory tied to component.
 */
public class SplashActivityInjectorFactoryProvider implements o.a.a<Object> {
  public final DaggerAppComponent component;

  public SplashActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SplashActivityInjectorFactory();
  }
}
