/*
 * Dagger module that keeps an activity as its context and provides one TaskManager per activity
 * scope. The TaskManager is built from the application object obtained through the application
 * component, not from the activity.
 */
package ru.ralvodex.almatv.ui.base;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import ru.ralvodex.almatv.AlmaApplication;
import ru.ralvodex.almatv.annotations.ActivityScope;

@Module
public class ActivityModule {

    private final Context context;

    public ActivityModule(Activity activity) {
        this.context = activity;
    }

    @Provides @ActivityScope TaskManager provideTaskManager() {
        AlmaApplication application = AlmaApplication.getApplicationComponent(context).application();
        return new TaskManager(application);
    }

}
