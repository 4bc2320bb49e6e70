/*
 * Makes Hilt supply the encrypted implementation wherever EncryptedPreferencesHelper is injected,
 * with one binding in the app-wide singleton component.
 */
package al.dev.hr.data.shared_preferences

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SharedPreferencesModule {
    @Binds
    abstract fun bindMyPreferences(sharedPreferences: EncryptedPreferencesHelperImpl): EncryptedPreferencesHelper
}
