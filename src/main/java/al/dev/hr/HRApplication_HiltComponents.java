/*
 * Declares the tree of dependency-injection components for the app. SingletonC is the root, and
 * ActivityRetainedC and ServiceC are its children. ActivityRetainedC is the parent of ActivityC
 * and ViewModelC. ActivityC is the parent of FragmentC and ViewC, and FragmentC is the parent of
 * ViewWithFragmentC. Each link is made by a small module that names the child subcomponent and
 * binds the library builder interface to that child's Builder. A parent must install that module
 * before its entry points can create the child. Each child sees every binding of its ancestors.
 */
package al.dev.hr;

import al.dev.hr.data.shared_preferences.SharedPreferencesModule;
import al.dev.hr.di.AppModule;
import al.dev.hr.di.GsonModule;
import al.dev.hr.screens.absence_management.AbsenceManagementViewModel_HiltModules;
import al.dev.hr.screens.app_settings.AppSettingsViewModel_HiltModules;
import al.dev.hr.screens.attendance_management.AttendanceManagementViewModel_HiltModules;
import al.dev.hr.screens.company_details.CompanyDetailsViewModel_HiltModules;
import al.dev.hr.screens.employee.EmployeeViewModel_HiltModules;
import al.dev.hr.screens.employee_status.EmployeeStatusViewModel_HiltModules;
import al.dev.hr.screens.home.HomeViewModel_HiltModules;
import al.dev.hr.screens.ip_list.IpListViewModel_HiltModules;
import al.dev.hr.screens.location.LocationViewModel_HiltModules;
import al.dev.hr.screens.login.LoginViewModel_HiltModules;
import al.dev.hr.screens.notifications.NotificationsViewModel_HiltModules;
import al.dev.hr.screens.shift.ShiftViewModel_HiltModules;
import al.dev.hr.screens.time_management.TimeManagementViewModel_HiltModules;
import al.dev.hr.screens.time_management_logs.TimeManagementLogsViewModel_HiltModules;
import al.dev.hr.ui.MainViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class HRApplication_HiltComponents {
  /**
   * The constructor is private so this class cannot be instantiated; it only groups the nested
   * types.
   */
  private HRApplication_HiltComponents() {
  }

  /**
   * Installed by FragmentC. Any code there that asks for a ViewWithFragmentComponentBuilder
   * receives ViewWithFragmentC.Builder.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * This component declares no modules, so it can use only bindings inherited from FragmentC and
   * the components above it.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC, which makes each fragment component a child of an activity component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * FragmentC is a child of ActivityC and, through its one module, the parent of
   * ViewWithFragmentC. Its entry-point interfaces let library fragment code fetch view model
   * factories and the builder for views created inside the fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Installed by ActivityC, so views that are not tied to a fragment hang directly off the
   * activity component.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * ViewC carries the same ViewScoped annotation as ViewWithFragmentC, but it is a separate
   * component. View-scoped objects are shared only within a single instance of one of them.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC rather than ActivityC. View model components are therefore
   * built from the retained component and cannot see activity-scoped bindings.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * This list holds one BindsModule for each of fifteen screen view models, plus the library
   * factory module. ActivityRetainedC lists the KeyModule for the same fifteen view models. A view
   * model that is added or removed must change in both lists together.
   */
  @Subcomponent(
      modules = {
          AbsenceManagementViewModel_HiltModules.BindsModule.class,
          AppSettingsViewModel_HiltModules.BindsModule.class,
          AttendanceManagementViewModel_HiltModules.BindsModule.class,
          CompanyDetailsViewModel_HiltModules.BindsModule.class,
          EmployeeStatusViewModel_HiltModules.BindsModule.class,
          EmployeeViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          IpListViewModel_HiltModules.BindsModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          ShiftViewModel_HiltModules.BindsModule.class,
          TimeManagementLogsViewModel_HiltModules.BindsModule.class,
          TimeManagementViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed by ActivityRetainedC, so every activity component is built as a child of a retained
   * component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * ActivityC is where MainActivity is injected, because it implements
   * MainActivity_GeneratedInjector. Its two builder modules make it the parent of FragmentC and
   * ViewC, and it inherits everything from ActivityRetainedC and SingletonC.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Installed by SingletonC, which makes the retained component the single step between the root
   * and all activity and view model components.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Besides the fifteen KeyModules, this component installs the builder modules for ActivityC and
   * ViewModelC. It also installs the library lifecycle module and the SavedStateHandle module.
   */
  @Subcomponent(
      modules = {
          AbsenceManagementViewModel_HiltModules.KeyModule.class,
          AppSettingsViewModel_HiltModules.KeyModule.class,
          AttendanceManagementViewModel_HiltModules.KeyModule.class,
          CompanyDetailsViewModel_HiltModules.KeyModule.class,
          EmployeeStatusViewModel_HiltModules.KeyModule.class,
          EmployeeViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          IpListViewModel_HiltModules.KeyModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          ShiftViewModel_HiltModules.KeyModule.class,
          TimeManagementLogsViewModel_HiltModules.KeyModule.class,
          TimeManagementViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Installed by SingletonC, so service components sit directly under the root and have no link to
   * any activity.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * ForegroundLocationService is injected here. This component has no modules of its own, so the
   * service's dependencies resolve from SingletonC's modules or from injectable constructors.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ForegroundLocationService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * SingletonC is the root component. Its modules include the app modules and HRServiceBuilder,
   * whose buildService method supplies HRService. Bindings marked Singleton are created at most
   * once for each instance of this component, which is also where HRApplication is injected.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          GsonModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HRServiceBuilder.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          SharedPreferencesModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements HRApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
