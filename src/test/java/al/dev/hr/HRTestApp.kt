package al.dev.hr

import al.dev.hr.stubs.AndroidKeyStoreStub
import al.dev.hr.stubs.HrServer

import org.junit.rules.ExternalResource

/**
 * What a phone and its company would give the app before it starts: the Android keystore (a
 * stand-in here) and the HR server stand-in on a free loopback port, which the app is pointed at.
 * Ordered before the compose rule, which launches MainActivity.
 */
class HRTestApp : ExternalResource() {
    lateinit var server: HrServer

    override fun before() {
        AndroidKeyStoreStub.install()
        server = HrServer()
        System.setProperty(BASE_URL_PROPERTY, server.url)
    }

    override fun after() {
        server.close()
    }
}
