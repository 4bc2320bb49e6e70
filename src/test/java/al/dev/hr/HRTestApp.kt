package al.dev.hr

import al.dev.hr.stubs.AndroidKeyStoreStub

import org.junit.rules.ExternalResource

/**
 * What a phone would give the app before it starts: the Android keystore (a stand-in here).
 * Ordered before the compose rule, which launches MainActivity.
 */
class HRTestApp : ExternalResource() {
    override fun before() {
        AndroidKeyStoreStub.install()
    }
}
