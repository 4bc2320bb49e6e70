package al.dev.hr.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The app-wide module SingletonC installs. Every binding the app needs already comes from
 * GsonModule, SharedPreferencesModule, HRServiceBuilder or an @Inject constructor.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule
