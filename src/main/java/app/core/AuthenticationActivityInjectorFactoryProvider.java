package app.core;

/**
 * Each get returns a new AuthenticationActivity injector factory tied to component.
 */
public class AuthenticationActivityInjectorFactoryProvider implements o.a.a<Object> {
  public final DaggerAppComponent component;

  public AuthenticationActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new AuthenticationActivityInjectorFactory();
  }
}
