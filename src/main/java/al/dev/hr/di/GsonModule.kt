/*
 * Hilt provides two app-wide singleton Gson instances: a default one, and one tagged GoogleMapGson
 * whose field naming maps camelCase properties to lower_case_with_underscores keys.
 */
package al.dev.hr.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Qualifier
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class GsonModule {

    @Provides
    @Singleton
    fun provideGson(): Gson = GsonBuilder().create()

    /**
     * Only injection points annotated GoogleMapGson receive this instance; unqualified ones get
     * the default.
     */
    @Provides
    @Singleton
    @GoogleMapGson
    fun provideGsonForGoogleMap(): Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class GoogleMapGson
}
