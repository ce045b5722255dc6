/*
 * Each get call returns a new SignatureActivity injector factory, tied as an inner instance to the
 * stored component and its fields.
 */
package app.core;

import javax.inject.Provider;

public class SignatureActivityInjectorFactoryProvider implements Provider<Object> {
  public final DaggerAppComponent component;

  public SignatureActivityInjectorFactoryProvider(DaggerAppComponent component) {
    this.component = component;
  }

  @Override
  public Object get() {
    return component.new SignatureActivityInjectorFactory();
  }
}
