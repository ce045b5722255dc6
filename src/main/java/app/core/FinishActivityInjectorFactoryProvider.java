package app.core;

/**
 * Each get returns a new FinishActivity injector factory tied to component.
 */
public class FinishActivityInjectorFactoryProvider implements o.a.a<Object> {
  public final DaggerAppComponent component;

  public FinishActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new FinishActivityInjectorFactory();
  }
}
