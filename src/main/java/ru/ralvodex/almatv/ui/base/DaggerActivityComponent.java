package ru.ralvodex.almatv.ui.base;

import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import ru.ralvodex.almatv.ApplicationComponent;

/**
 * Exposes the activity graph built from ActivityModule on top of ApplicationComponent.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<TaskManager> provideTaskManagerProvider;

  private DaggerActivityComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // @ActivityScope: the first TaskManager is cached, so every taskManager() call of one
    // activity returns the same instance.
    this.provideTaskManagerProvider = ScopedProvider.create(ActivityModule_ProvideTaskManagerFactory.create(builder.activityModule));
  }

  @Override
  public TaskManager taskManager() {
    return provideTaskManagerProvider.get();
  }

  /**
   * Obtained only through builder(). Both parts must be supplied: ActivityModule has no no-arg
   * constructor.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;
    
    private Builder() {  
    }
    
    public ActivityComponent build() {  
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }
    
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    } 
    
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    } 
  }
}
