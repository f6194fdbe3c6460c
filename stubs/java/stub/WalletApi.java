package stub;

/** The stub server's endpoints of one part of the app. */
final class WalletApi {
    static void register(StubServer stub) {
    }
}
