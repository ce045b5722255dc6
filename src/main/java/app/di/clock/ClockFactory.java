package app.di.clock;

import javax.inject.Provider;

public final class ClockFactory implements Provider<PlanningBaseFragment> {
  /**
   * One shared factory with no state; each get() still returns a new fragment.
   */
  public static final ClockFactory INSTANCE = new ClockFactory();

  @Override
  public PlanningBaseFragment get() {
    return new PlanningBaseFragment();
  }
}
