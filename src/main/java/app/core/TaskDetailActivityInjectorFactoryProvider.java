/*
 * Each get call returns a new TaskDetailActivity injector factory, bound as an inner instance to
 * the stored component and its fields.
 */
package app.core;

import javax.inject.Provider;

public class TaskDetailActivityInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public TaskDetailActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new TaskDetailActivityInjectorFactory();
  }
}
