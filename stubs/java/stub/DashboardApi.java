package stub;

/** The stub server's endpoints of one part of the app. */
final class DashboardApi {
    static void register(StubServer stub) {
    }
}
