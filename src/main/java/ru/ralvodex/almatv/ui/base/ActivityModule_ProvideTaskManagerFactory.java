package ru.ralvodex.almatv.ui.base;

import dagger.internal.Factory;

/**
 * Factory for TaskManager. get() never caches: DaggerActivityComponent wraps it in a
 * ScopedProvider to keep one instance per component.
 */
public final class ActivityModule_ProvideTaskManagerFactory implements Factory<TaskManager> {
  private final ActivityModule module;

  public ActivityModule_ProvideTaskManagerFactory(ActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public TaskManager get() {    
    TaskManager result = module.provideTaskManager();
    if (result == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }

  public static Factory<TaskManager> create(ActivityModule module) {  
    return new ActivityModule_ProvideTaskManagerFactory(module);
  }
}
