/*
 * Dagger component for a single activity scope, depending on ApplicationComponent and exposing the
 * TaskManager from ActivityModule.
 */
package ru.ralvodex.almatv.ui.base;

import dagger.Component;

import ru.ralvodex.almatv.ApplicationComponent;
import ru.ralvodex.almatv.annotations.ActivityScope;

@ActivityScope
@Component(
        dependencies = ApplicationComponent.class,
        modules = ActivityModule.class
)
public interface ActivityComponent {

    TaskManager taskManager();
}
