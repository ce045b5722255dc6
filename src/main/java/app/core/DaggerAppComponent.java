/*
 * Builds the app's dependency graph once, in the constructor. Long-lived objects (Gson,
 * preferences, HTTP client, Retrofit, database, trip DAO) sit behind caching providers.
 * Repositories and view-model providers are layered on top, and a class-keyed map of view-model
 * providers feeds one shared ViewModelFactory. A second class-keyed map links each activity or
 * fragment class to a provider of its injector factory. inject gives the application a dispatcher
 * built from that map. When a screen asks to be injected, the dispatcher picks a factory by the
 * screen's class, and that factory's injector sets the screen's own dispatcher and the shared
 * view-model factory.
 */
package app.core;

import com.google.gson.Gson;
import com.synotro.vandoorendriver.data.repository.local.AppDatabase;
import com.synotro.vandoorendriver.feature.VDDApplication;
import com.synotro.vandoorendriver.feature.authentication.AuthenticationActivity;
import com.synotro.vandoorendriver.feature.finish.FinishActivity;
import com.synotro.vandoorendriver.feature.main.MainActivity;
import com.synotro.vandoorendriver.feature.selectunit.SelectUnitActivity;
import com.synotro.vandoorendriver.feature.signature.SignatureActivity;
import com.synotro.vandoorendriver.feature.splash.SplashActivity;
import com.synotro.vandoorendriver.feature.selvoro.SelvoRoActivity;
import com.synotro.vandoorendriver.feature.taskdetail.TaskDetailActivity;

import app.authentication.AuthenticationViewModel;
import app.authentication.AuthenticationViewModelFactory;
import app.data.api.AuthService;
import app.data.api.DriverApi;
import app.data.db.TripDao;
import app.data.repository.AuthenticationRepositoryProvider;
import app.data.repository.AppPreferences;
import app.data.repository.AuthenticationRepository;
import app.data.repository.PlanningRepository;
import app.data.repository.UnitRepositoryProvider;
import app.data.repository.TaskUpdateRepository;
import app.data.repository.TaskUpdateRepositoryProvider;
import app.data.repository.UnitRepository;
import app.data.repository.PlanningRepositoryProvider;
import app.di.clock.MainViewModelFactory;
import app.di.clock.MainViewModel;
import app.di.planning.FinishViewModel;
import app.di.planning.FinishViewModelFactory;
import app.di.session.SettingsViewModelFactory;
import app.di.session.SettingsFragment;
import app.di.session.SettingsViewModel;
import app.di.signature.PlanningFragment;
import app.di.signature.PlanningViewModel;
import app.di.signature.PlanningViewModelFactory;
import app.di.source.TaskDetailViewModelFactory;
import app.di.source.TaskDetailViewModel;
import app.di.stop.SignatureViewModel;
import app.di.stop.SignatureViewModelFactory;
import app.di.sync.SelectUnitViewModel;
import app.di.sync.SelectUnitViewModelFactory;
import app.di.task.SplashViewModel;
import app.di.task.SplashViewModelFactory;
import app.selvoro.SelvoRoViewModel;
import app.selvoro.SelvoRoViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds every provider of the app graph. All fields are assigned once, by initialize in the
 * constructor, and only read afterwards by the injectors. inject(Object) accepts only a
 * VDDApplication and throws ClassCastException for anything else.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AndroidInjector<VDDApplication> {
  // This field and the nine below hold one provider per screen class. Each provider stores only
  // this component, so it can be created before any other field. The factory it builds reads the
  // component's fields later, when get is called.
  public Provider<Object> splashActivityInjectorFactoryProvider;

  public Provider<Object> authenticationActivityInjectorFactoryProvider;

  public Provider<Object> mainActivityInjectorFactoryProvider;

  public Provider<Object> planningFragmentInjectorFactoryProvider;

  public Provider<Object> selvoRoActivityInjectorFactoryProvider;

  public Provider<Object> taskDetailActivityInjectorFactoryProvider;

  public Provider<Object> finishActivityInjectorFactoryProvider;

  public Provider<Object> selectUnitActivityInjectorFactoryProvider;

  public Provider<Object> signatureActivityInjectorFactoryProvider;

  public Provider<Object> settingsFragmentInjectorFactoryProvider;

  // Returns the constructor's application on every get. It is passed as a raw Provider to the
  // preference, database and planning providers, whose parameter types differ from VDDApplication.
  public Provider<VDDApplication> applicationProvider;

  // Wrapped in DoubleCheck, so the first get builds the Gson and every later get returns that same
  // object. Preferences and Retrofit both take this provider and so share one Gson.
  public Provider<Gson> provideGsonProvider;

  public Provider<AppPreferences> preferenceRepositoryProvider;

  // Cached like Gson. Retrofit is the only reader in this component, so a single client serves
  // every API built from it.
  public Provider<OkHttpClient> provideHttpClientProvider;

  public Provider<Retrofit> provideRetrofitProvider;

  // Not wrapped in DoubleCheck, so this component adds no caching. Whether get returns a new
  // service each time depends on AuthenticationServiceProvider.
  public Provider<AuthService> authenticationServiceProvider;

  public Provider<AuthenticationRepository> authenticationRepositoryProvider;

  public Provider<SplashViewModel> splashViewModelProvider;

  public Provider<AuthenticationViewModel> authenticationViewModelProvider;

  public Provider<DriverApi> driverApiProvider;

  public Provider<AppDatabase> provideDatabaseProvider;

  public Provider<TripDao> tripDaoProvider;

  public Provider<TaskUpdateRepository> taskUpdateRepositoryProvider;

  public Provider<PlanningRepository> planningRepositoryProvider;

  public Provider<PlanningViewModel> planningViewModelProvider;

  public Provider<SelvoRoViewModel> selvoRoViewModelProvider;

  public Provider<TaskDetailViewModel> taskDetailViewModelProvider;

  public Provider<FinishViewModel> finishViewModelProvider;

  public Provider<UnitRepository> unitRepositoryProvider;

  public Provider<SelectUnitViewModel> selectUnitViewModelProvider;

  public Provider<SignatureViewModel> signatureViewModelProvider;

  public Provider<SettingsViewModel> settingsViewModelProvider;

  // Each view-model class is mapped to the provider that builds it. Its get yields providers, not
  // view models; a view model exists only once the factory calls one of those providers.
  public Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  // Cached, so every injector receives the same ViewModelFactory; the first injection anywhere
  // triggers its construction.
  public Provider<ViewModelFactory> viewModelFactoryProvider;

  // Only the application is null-checked, and the check fails with NullPointerException before
  // initialize runs, leaving every field null. The two modules are passed through unchecked.
  public DaggerAppComponent(
      AppModule appModuleParam,
      DaoModule daoModuleParam,
      VDDApplication applicationParam) {
    Preconditions.checkNotNull(applicationParam, "instance cannot be null");
    initialize(appModuleParam, daoModuleParam, applicationParam);
  }

  // Each call builds a new dispatcher from a fresh class-keyed factory map and an empty
  // string-keyed map. Every injector calls this, so each injected screen gets its own dispatcher
  // object, although all of them share the same factory providers.
  public static DispatchingAndroidInjector createDispatchingAndroidInjectorOfObject(
      DaggerAppComponent component) {
    return DispatchingAndroidInjector_Factory.<Object>newInstance(
            component.injectorFactoriesForAndroidInjectorOfObject(),
            Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Order matters. Each provider's constructor receives fields assigned above it, and a field read
  // before its assignment is still null. That null would be stored in the provider and only
  // surface when get is called.
  private void initialize(
      final AppModule appModuleParam,
      final DaoModule daoModuleParam,
      final VDDApplication applicationParam) {
    // These ten providers take only this component, so they can be created first; no other field
    // is touched until a factory's injector runs.
    this.splashActivityInjectorFactoryProvider = new SplashActivityInjectorFactoryProvider(this);
    this.authenticationActivityInjectorFactoryProvider = new AuthenticationActivityInjectorFactoryProvider(this);
    this.mainActivityInjectorFactoryProvider = new MainActivityInjectorFactoryProvider(this);
    this.planningFragmentInjectorFactoryProvider = new PlanningFragmentInjectorFactoryProvider(this);
    this.selvoRoActivityInjectorFactoryProvider = new SelvoRoActivityInjectorFactoryProvider(this);
    this.taskDetailActivityInjectorFactoryProvider = new TaskDetailActivityInjectorFactoryProvider(this);
    this.finishActivityInjectorFactoryProvider = new FinishActivityInjectorFactoryProvider(this);
    this.selectUnitActivityInjectorFactoryProvider = new SelectUnitActivityInjectorFactoryProvider(this);
    this.signatureActivityInjectorFactoryProvider = new SignatureActivityInjectorFactoryProvider(this);
    // The SettingsFragment injector factory comes from SettingsFragmentInjectorFactoryProvider.
    this.settingsFragmentInjectorFactoryProvider = new SettingsFragmentInjectorFactoryProvider(this);
    // Wraps the application, already checked in the constructor, so it can be passed wherever a
    // Provider is expected.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck.provider caches the first result. The same wrapping is applied to preferences,
    // the HTTP client, Retrofit, the database, the trip DAO and the view-model factory.
    this.provideGsonProvider = DoubleCheck.provider(new GsonProvider(appModuleParam));
    this.preferenceRepositoryProvider =
        DoubleCheck.provider(
            new PreferenceRepositoryProvider(
                appModuleParam, (Provider) this.applicationProvider, this.provideGsonProvider));
    // The HTTP client takes the preference repository provider, so that field must already be
    // assigned.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            new OkHttpClientProvider(
                appModuleParam, this.preferenceRepositoryProvider));
    // Retrofit is built from the cached client and the cached Gson, so the auth service and the
    // driver API share one Retrofit instance.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            new RetrofitProvider(
                appModuleParam,
                this.provideHttpClientProvider,
                this.provideGsonProvider));
    // Left unwrapped. Because the repository provider below receives this provider rather than a
    // built service, the service is only created when the repository is.
    this.authenticationServiceProvider =
        new AuthenticationServiceProvider(appModuleParam, this.provideRetrofitProvider);
    // authenticationRepositoryProvider holds an AuthenticationRepository built from the auth
    // service and preference repository. SplashViewModelFactory and
    // AuthenticationViewModelFactory below both need it.
    this.authenticationRepositoryProvider = new AuthenticationRepositoryProvider(this.authenticationServiceProvider, this.preferenceRepositoryProvider);
    // The splash and authentication view-model providers are unwrapped. Whatever each get returns
    // comes straight from the factory class, with no cache added here.
    this.splashViewModelProvider = new SplashViewModelFactory(this.preferenceRepositoryProvider, this.authenticationRepositoryProvider);
    this.authenticationViewModelProvider = new AuthenticationViewModelFactory(this.authenticationRepositoryProvider);
    // Built from the same cached Retrofit as the auth service. The planning and unit repositories
    // both take it.
    this.driverApiProvider =
        new DriverApiProvider(appModuleParam, this.provideRetrofitProvider);
    // Cached, so the trip DAO below is always obtained from one database object.
    this.provideDatabaseProvider =
        DoubleCheck.provider(new DatabaseProvider(appModuleParam, (Provider) this.applicationProvider));
    // daoModuleParam is used only here; every other module-backed provider takes
    // appModuleParam.
    this.tripDaoProvider =
        DoubleCheck.provider(
            new TripDaoProvider(
                daoModuleParam, this.provideDatabaseProvider));
    // taskUpdateRepositoryProvider holds a TaskUpdateRepository. It is built from the trip DAO
    // and passed to five later providers.
    this.taskUpdateRepositoryProvider = new TaskUpdateRepositoryProvider(this.tripDaoProvider);
    // planningRepositoryProvider holds the PlanningRepository. Its four inputs are all assigned
    // above, and five view-model providers below take it.
    this.planningRepositoryProvider =
        new PlanningRepositoryProvider(
            this.driverApiProvider,
            this.tripDaoProvider,
            this.taskUpdateRepositoryProvider,
            (Provider) this.applicationProvider);
    // The four view-model providers from here to the finish provider all take the planning
    // repository. All but the planning one also take the task-update repository.
    this.planningViewModelProvider = new PlanningViewModelFactory(this.planningRepositoryProvider);
    this.selvoRoViewModelProvider = new SelvoRoViewModelFactory(this.planningRepositoryProvider, this.taskUpdateRepositoryProvider);
    this.taskDetailViewModelProvider = new TaskDetailViewModelFactory(this.planningRepositoryProvider, this.taskUpdateRepositoryProvider);
    this.finishViewModelProvider =
        new FinishViewModelFactory(
            this.planningRepositoryProvider, this.preferenceRepositoryProvider, this.taskUpdateRepositoryProvider);
    // unitRepositoryProvider holds a UnitRepository. It is shared by SelectUnitViewModelFactory and
    // SettingsViewModelFactory.
    this.unitRepositoryProvider =
        new UnitRepositoryProvider(this.driverApiProvider, this.tripDaoProvider);
    this.selectUnitViewModelProvider = new SelectUnitViewModelFactory(this.unitRepositoryProvider);
    // The only dependency here is the preference repository.
    this.signatureViewModelProvider = new SignatureViewModelFactory(this.preferenceRepositoryProvider);
    this.settingsViewModelProvider =
        new SettingsViewModelFactory(
            this.preferenceRepositoryProvider,
            this.planningRepositoryProvider,
            this.taskUpdateRepositoryProvider,
            this.unitRepositoryProvider);
    // Each entry has its key and provider null-checked before it is put into the map.
    MapProviderFactory.Builder map = MapProviderFactory.builder(10);
    // Keys are the view-model classes themselves. Putting the same class twice would keep only the
    // later provider.
    map.put(SplashViewModel.class, splashViewModelProvider);
    map.put(AuthenticationViewModel.class, authenticationViewModelProvider);
    // MainViewModel's entry uses the shared MainViewModelFactory.INSTANCE rather than a field of
    // this component, so it is checked and put by hand.
    MainViewModelFactory mainViewModelFactory = MainViewModelFactory.INSTANCE;
    Preconditions.checkNotNull(MainViewModel.class, "key");
    Preconditions.checkNotNull(mainViewModelFactory, "provider");
    map.put(MainViewModel.class, mainViewModelFactory);
    map.put(PlanningViewModel.class, planningViewModelProvider);
    map.put(SelvoRoViewModel.class, selvoRoViewModelProvider);
    map.put(TaskDetailViewModel.class, taskDetailViewModelProvider);
    map.put(FinishViewModel.class, finishViewModelProvider);
    map.put(SelectUnitViewModel.class, selectUnitViewModelProvider);
    map.put(SignatureViewModel.class, signatureViewModelProvider);
    // The settings entry is also added by hand, with the same key and provider checks as the
    // MainViewModelFactory entry.
    Provider<SettingsViewModel> settingsProvider = settingsViewModelProvider;
    Preconditions.checkNotNull(SettingsViewModel.class, "key");
    Preconditions.checkNotNull(settingsProvider, "provider");
    map.put(SettingsViewModel.class, settingsProvider);
    // The built provider hands out the map of providers, so view models are not created here.
    this.mapOfClassOfAndProviderOfViewModelProvider = map.build();
    // Created last because it needs the finished map provider. Wrapping in DoubleCheck means the
    // factory itself is built on the first injection, not during construction.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            new ViewModelFactoryProvider(
                this.mapOfClassOfAndProviderOfViewModelProvider));
  }

  // Only a VDDApplication is accepted; any other object fails the cast with ClassCastException.
  // Its androidInjector field receives a new dispatcher.
  @Override
  public void inject(VDDApplication instance) {
    // Creates one dispatcher and stores it in the application's androidInjector field through the
    // generated members injector. Screens handled by that dispatcher then receive their own
    // dispatchers from their injectors.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingAndroidInjectorOfObject(this));
  }

  // Every call builds a new LinkedHashMap, pre-sized for ten entries, so iteration follows the
  // order of the puts below. Values are the raw factory providers, so a factory is created only
  // when the dispatcher calls get for a matching class.
  public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoriesForAndroidInjectorOfObject() {
    Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(10);
    map.put(SplashActivity.class, splashActivityInjectorFactoryProvider);
    map.put(AuthenticationActivity.class, authenticationActivityInjectorFactoryProvider);
    map.put(MainActivity.class, mainActivityInjectorFactoryProvider);
    map.put(PlanningFragment.class, planningFragmentInjectorFactoryProvider);
    map.put(SelvoRoActivity.class, selvoRoActivityInjectorFactoryProvider);
    map.put(TaskDetailActivity.class, taskDetailActivityInjectorFactoryProvider);
    map.put(FinishActivity.class, finishActivityInjectorFactoryProvider);
    map.put(SelectUnitActivity.class, selectUnitActivityInjectorFactoryProvider);
    map.put(SignatureActivity.class, signatureActivityInjectorFactoryProvider);
    map.put(SettingsFragment.class, settingsFragmentInjectorFactoryProvider);
    // Callers receive a read-only view over the new map and cannot add or remove screen classes.
    return map.size() != 0 ? Collections.unmodifiableMap(map) : Collections.emptyMap();
  }

  // create casts its argument to SplashActivity and throws ClassCastException for any other type.
  // Each call returns a new injector.
  public final class SplashActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      SplashActivity activity = (SplashActivity) instance;
      return new SplashActivityInjector(activity);
    }
  }

  // Nothing is stored per instance. The injector reaches the graph through the enclosing
  // component, DaggerAppComponent.this.
  public final class SplashActivityInjector implements AndroidInjector {
    /**
     * The constructor keeps nothing; injection acts on the instance later passed to inject.
     */
    public SplashActivityInjector(SplashActivity instance) { }

    @Override
    public void inject(Object instance) {
      injectSplashActivity((SplashActivity) instance);
    }

    /**
     * Sets the screen's own dispatcher first, then the shared view-model factory. Both setters
     * must exist on SplashActivity for this to compile.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Builds a class-name keyed copy of the injector factories; the result is not used.
      Map factories = DaggerAppComponent.this.injectorFactoriesForAndroidInjectorOfObject();
      Map stringKeyedFactories = Collections.emptyMap();
      if (!factories.isEmpty()) {
        int size = factories.size();
        HashMap namedFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(stringKeyedFactories.size() + size);
        namedFactories.putAll(stringKeyedFactories);
        for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
          namedFactories.put(((Class) entry.getKey()).getName(), entry.getValue());
        }
        Collections.unmodifiableMap(namedFactories);
      }
      // inject ignores this return value; the instance is modified in place.
      return instance;
    }
  }

  // Casts to AuthenticationActivity and throws ClassCastException for other types. Each call
  // returns a new injector.
  public final class AuthenticationActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      AuthenticationActivity activity = (AuthenticationActivity) instance;
      return new AuthenticationActivityInjector(activity);
    }
  }

  // Like the splash injector, its constructor keeps nothing; inject acts on the object passed to
  // it.
  public final class AuthenticationActivityInjector implements AndroidInjector {
    public AuthenticationActivityInjector(AuthenticationActivity instance) { }

    @Override
    public void inject(Object instance) {
      injectAuthenticationActivity((AuthenticationActivity) instance);
    }

    /**
     * Gives the activity a new dispatcher and the cached view-model factory, which is built on the
     * first call if no injector has run yet.
     */
    private AuthenticationActivity injectAuthenticationActivity(AuthenticationActivity instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Builds a class-name keyed copy of the injector factories; the result is not used.
      Map factories = DaggerAppComponent.this.injectorFactoriesForAndroidInjectorOfObject();
      Map stringKeyedFactories = Collections.emptyMap();
      if (!factories.isEmpty()) {
        int size = factories.size();
        HashMap namedFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(stringKeyedFactories.size() + size);
        namedFactories.putAll(stringKeyedFactories);
        for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
          namedFactories.put(((Class) entry.getKey()).getName(), entry.getValue());
        }
        Collections.unmodifiableMap(namedFactories);
      }
      return instance;
    }
  }

  // Casts to MainActivity and rejects other types with ClassCastException.
  public final class MainActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      MainActivity activity = (MainActivity) instance;
      return new MainActivityInjector(activity);
    }
  }

  // The constructor argument is discarded; inject receives the activity again.
  public final class MainActivityInjector implements AndroidInjector {
    public MainActivityInjector(MainActivity instance) { }

    @Override
    public void inject(Object instance) {
      injectMainActivity((MainActivity) instance);
    }

    /**
     * The view-model factory set here is the same object every other screen receives, because its
     * provider is cached.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Builds a class-name keyed copy of the injector factories; the result is not used.
      Map factories = DaggerAppComponent.this.injectorFactoriesForAndroidInjectorOfObject();
      Map stringKeyedFactories = Collections.emptyMap();
      if (!factories.isEmpty()) {
        int size = factories.size();
        HashMap namedFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(stringKeyedFactories.size() + size);
        namedFactories.putAll(stringKeyedFactories);
        for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
          namedFactories.put(((Class) entry.getKey()).getName(), entry.getValue());
        }
        Collections.unmodifiableMap(namedFactories);
      }
      return instance;
    }
  }

  // Casts to PlanningFragment and rejects other types with ClassCastException.
  public final class PlanningFragmentInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      PlanningFragment fragment = (PlanningFragment) instance;
      return new PlanningFragmentInjector(fragment);
    }
  }

  // Handles fragments the same way as activities: a discarded constructor argument, and inject
  // casting its argument.
  public final class PlanningFragmentInjector implements AndroidInjector {
    public PlanningFragmentInjector(PlanningFragment instance) { }

    @Override
    public void inject(Object instance) {
      injectPlanningFragment((PlanningFragment) instance);
    }

    /**
     * Sets only the dispatcher and the view-model factory, then returns the fragment unchanged
     * otherwise.
     */
    private PlanningFragment injectPlanningFragment(PlanningFragment instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }

  // Same pattern as the splash factory, but for SelvoRoActivity only.
  public final class SelvoRoActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      // Any object that is not a SelvoRoActivity fails here with ClassCastException before an
      // injector is made.
      SelvoRoActivity activity = (SelvoRoActivity) instance;
      return new SelvoRoActivityInjector(activity);
    }
  }

  // The constructor keeps nothing; inject does the work on the activity it is given.
  public final class SelvoRoActivityInjector implements AndroidInjector {
    public SelvoRoActivityInjector(SelvoRoActivity instance) { }

    @Override
    public void inject(Object instance) {
      injectSelvoRoActivity((SelvoRoActivity) instance);
    }

    /**
     * Gives the activity a new dispatcher and the shared, cached view-model factory.
     */
    private SelvoRoActivity injectSelvoRoActivity(SelvoRoActivity instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Builds a class-name keyed copy of the injector factories; the result is not used.
      Map factories = DaggerAppComponent.this.injectorFactoriesForAndroidInjectorOfObject();
      Map stringKeyedFactories = Collections.emptyMap();
      if (!factories.isEmpty()) {
        int size = factories.size();
        HashMap namedFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(stringKeyedFactories.size() + size);
        namedFactories.putAll(stringKeyedFactories);
        for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
          namedFactories.put(((Class) entry.getKey()).getName(), entry.getValue());
        }
        Collections.unmodifiableMap(namedFactories);
      }
      return instance;
    }
  }

  // Casts to TaskDetailActivity and rejects other types with ClassCastException.
  public final class TaskDetailActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      TaskDetailActivity activity = (TaskDetailActivity) instance;
      return new TaskDetailActivityInjector(activity);
    }
  }

  // The constructor discards its argument; inject must be called with the activity.
  public final class TaskDetailActivityInjector implements AndroidInjector {
    public TaskDetailActivityInjector(TaskDetailActivity instance) { }

    @Override
    public void inject(Object instance) {
      injectTaskDetailActivity((TaskDetailActivity) instance);
    }

    /**
     * Sets the activity's dispatcher and the shared view-model factory, in that order.
     */
    private TaskDetailActivity injectTaskDetailActivity(TaskDetailActivity instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Builds a class-name keyed copy of the injector factories; the result is not used.
      Map factories = DaggerAppComponent.this.injectorFactoriesForAndroidInjectorOfObject();
      Map stringKeyedFactories = Collections.emptyMap();
      if (!factories.isEmpty()) {
        int size = factories.size();
        HashMap namedFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(stringKeyedFactories.size() + size);
        namedFactories.putAll(stringKeyedFactories);
        for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
          namedFactories.put(((Class) entry.getKey()).getName(), entry.getValue());
        }
        Collections.unmodifiableMap(namedFactories);
      }
      return instance;
    }
  }

  // Casts to FinishActivity and rejects other types with ClassCastException.
  public final class FinishActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      FinishActivity activity = (FinishActivity) instance;
      return new FinishActivityInjector(activity);
    }
  }

  // The constructor keeps nothing; inject casts and injects the activity it receives.
  public final class FinishActivityInjector implements AndroidInjector {
    public FinishActivityInjector(FinishActivity instance) { }

    @Override
    public void inject(Object instance) {
      injectFinishActivity((FinishActivity) instance);
    }

    /**
     * The same two setters as the other activity injectors, with the cached view-model factory.
     */
    private FinishActivity injectFinishActivity(FinishActivity instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Builds a class-name keyed copy of the injector factories; the result is not used.
      Map factories = DaggerAppComponent.this.injectorFactoriesForAndroidInjectorOfObject();
      Map stringKeyedFactories = Collections.emptyMap();
      if (!factories.isEmpty()) {
        int size = factories.size();
        HashMap namedFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(stringKeyedFactories.size() + size);
        namedFactories.putAll(stringKeyedFactories);
        for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
          namedFactories.put(((Class) entry.getKey()).getName(), entry.getValue());
        }
        Collections.unmodifiableMap(namedFactories);
      }
      return instance;
    }
  }

  // Casts to SelectUnitActivity and rejects other types with ClassCastException.
  public final class SelectUnitActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      SelectUnitActivity activity = (SelectUnitActivity) instance;
      return new SelectUnitActivityInjector(activity);
    }
  }

  // The constructor keeps nothing; inject acts on its argument.
  public final class SelectUnitActivityInjector implements AndroidInjector {
    public SelectUnitActivityInjector(SelectUnitActivity instance) { }

    @Override
    public void inject(Object instance) {
      injectSelectUnitActivity((SelectUnitActivity) instance);
    }

    /**
     * Gives the activity a new dispatcher and the shared view-model factory.
     */
    private SelectUnitActivity injectSelectUnitActivity(SelectUnitActivity instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Builds a class-name keyed copy of the injector factories; the result is not used.
      Map factories = DaggerAppComponent.this.injectorFactoriesForAndroidInjectorOfObject();
      Map stringKeyedFactories = Collections.emptyMap();
      if (!factories.isEmpty()) {
        int size = factories.size();
        HashMap namedFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(stringKeyedFactories.size() + size);
        namedFactories.putAll(stringKeyedFactories);
        for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
          namedFactories.put(((Class) entry.getKey()).getName(), entry.getValue());
        }
        Collections.unmodifiableMap(namedFactories);
      }
      return instance;
    }
  }

  // Casts to SignatureActivity and rejects other types with ClassCastException.
  public final class SignatureActivityInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      SignatureActivity activity = (SignatureActivity) instance;
      return new SignatureActivityInjector(activity);
    }
  }

  // The constructor keeps nothing; inject casts its argument and injects it.
  public final class SignatureActivityInjector implements AndroidInjector {
    public SignatureActivityInjector(SignatureActivity instance) { }

    @Override
    public void inject(Object instance) {
      injectSignatureActivity((SignatureActivity) instance);
    }

    /**
     * Sets the dispatcher and the cached view-model factory on the activity.
     */
    private SignatureActivity injectSignatureActivity(SignatureActivity instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      // Builds a class-name keyed copy of the injector factories; the result is not used.
      Map factories = DaggerAppComponent.this.injectorFactoriesForAndroidInjectorOfObject();
      Map stringKeyedFactories = Collections.emptyMap();
      if (!factories.isEmpty()) {
        int size = factories.size();
        HashMap namedFactories = DaggerCollections.newLinkedHashMapWithExpectedSize(stringKeyedFactories.size() + size);
        namedFactories.putAll(stringKeyedFactories);
        for (Map.Entry entry : (Set<Map.Entry>) factories.entrySet()) {
          namedFactories.put(((Class) entry.getKey()).getName(), entry.getValue());
        }
        Collections.unmodifiableMap(namedFactories);
      }
      return instance;
    }
  }

  // This factory injects SettingsFragment and rejects any other type at the cast.
  public final class SettingsFragmentInjectorFactory implements AndroidInjector.Factory {
    @Override
    public AndroidInjector create(Object instance) {
      SettingsFragment fragment = (SettingsFragment) instance;
      return new SettingsFragmentInjector(fragment);
    }
  }

  // Like the planning fragment injector, its constructor keeps nothing.
  public final class SettingsFragmentInjector implements AndroidInjector {
    public SettingsFragmentInjector(SettingsFragment instance) { }

    @Override
    public void inject(Object instance) {
      injectSettingsFragment((SettingsFragment) instance);
    }

    /**
     * As with PlanningFragment, only the dispatcher and the view-model factory are set before the
     * fragment is returned.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      instance.setAndroidInjector(DaggerAppComponent.createDispatchingAndroidInjectorOfObject(DaggerAppComponent.this));
      instance.setViewModelFactory(DaggerAppComponent.this.viewModelFactoryProvider.get());
      return instance;
    }
  }
}
