package app.core;

/**
 * Each get returns a new TaskDetailActivity injector factory tied to component.
 */
public class TaskDetailActivityInjectorFactoryProvider implements o.a.a<Object> {
  public final DaggerAppComponent component;

  public TaskDetailActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new TaskDetailActivityInjectorFactory();
  }
}
