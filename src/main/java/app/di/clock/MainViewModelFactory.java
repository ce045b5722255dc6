package app.di.clock;

import javax.inject.Provider;

public final class MainViewModelFactory implements Provider<MainViewModel> {
  /**
   * One shared factory with no state; each get() still returns a new view model.
   */
  public static final MainViewModelFactory INSTANCE = new MainViewModelFactory();

  @Override
  public MainViewModel get() {
    return new MainViewModel();
  }
}
