package app.di.clock;

public final class ClockFactory implements o.a.a<PlanningBaseFragment> {
  /**
   * One shared factory with no state; each get() still returns a new fragment.
   */
  public static final ClockFactory INSTANCE = new ClockFactory();

  @Override
  public PlanningBaseFragment get() {
    return new PlanningBaseFragment();
  }
}
