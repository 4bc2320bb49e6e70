package al.dev.hr

import al.dev.hr.data.helpers.NetworkResponseAdapterFactory
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper
import al.dev.hr.utils.HostSelectionInterceptor

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit rejects a base URL that does not end in '/'.
 */
const val BASE_URL = "https://api.example/api/"
const val BASE_URL_DEBUG = "http://203.0.113.10:8080/human_resources/"

/**
 * The system property that points the app at another server (the HR server stand-in on this
 * machine, in tests and the README's start command); BASE_URL otherwise.
 */
const val BASE_URL_PROPERTY = "hr.server.url"

@Module
@InstallIn(SingletonComponent::class)
class HRServiceBuilder {
    /**
     * The token is read on every request, since the service is built before anyone logs in.
     */
    @Provides
    @Singleton
    fun buildService(
        encryptedPreferences: EncryptedPreferencesHelper,
        hostSelectionInterceptor: HostSelectionInterceptor
    ): HRService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = encryptedPreferences.getToken()
                val request = if (token.isEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .addInterceptor(hostSelectionInterceptor)
            .build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .build()
            .create(HRService::class.java)
    }
}
