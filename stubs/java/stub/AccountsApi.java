package stub;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import static stub.StubServer.expired;
import static stub.StubServer.failed;
import static stub.StubServer.ok;

/**
 * The stub server's account endpoints. It also stands in for the SMS sender: each OTP request makes a random code,
 * prints "OTP for <mobile>: <code>" on the stub's output and keeps it in memory ({@link #otp(String)}).
 */
public final class AccountsApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> OTPS = new LinkedHashMap<>();

    /** The code last sent to this mobile number and not used yet, or null. */
    public static synchronized String otp(String mobile) {
        return OTPS.get(mobile);
    }

    static void register(StubServer stub) {
        synchronized (AccountsApi.class) {
            OTPS.clear();
        }
        Map<String, Account> unverified = new LinkedHashMap<>();
        // The app check answers by the stub's developer-mode setting (StubServer.setDeveloperMode): off, code "100"
        // (the app opens the registration); on, the app data (the app's developer mode).
        stub.route("app_check", r -> !stub.data.get("developer_mode").getAsBoolean() ? StubServer.reply("100", "success", "Not registered yet", null)
                : ok("App data", stub.data.getAsJsonObject("app").get("banner_marquee").getAsString()));
        stub.route("user_register", r -> {
            String mobile = r.field("mobile");
            if (r.field("username").isEmpty() || !mobile.matches("\\d{10}") || r.field("password").isEmpty()) {
                return failed("Enter your name, a 10-digit mobile number and a password");
            }
            if (stub.accounts.containsKey(mobile)) {
                return failed("This mobile number is already registered");
            }
            Account account = new Account();
            account.name = r.field("username");
            account.mobile = mobile;
            account.password = r.field("password");
            account.email = "";
            unverified.put(mobile, account);
            return sendOtp(mobile);
        });
        stub.route("verify_user", r -> {
            String mobile = r.field("mobile");
            if (!useOtp(mobile, r.field("otp"))) {
                return failed("Wrong OTP");
            }
            Account account = unverified.containsKey(mobile) ? unverified.remove(mobile) : stub.accounts.get(mobile);
            stub.accounts.put(mobile, account);
            stub.issueToken(account);
            return ok("Mobile number verified", login(account));
        });
        stub.route("resend_otp", r -> unverified.containsKey(r.field("mobile")) || stub.accounts.containsKey(r.field("mobile"))
                ? sendOtp(r.field("mobile")) : failed("This mobile number is not registered"));
        stub.route("create_security_pin", r -> {
            Account account = stub.user(r);
            if (account == null) {
                return expired();
            }
            if (!r.field("security_pin").matches("\\d{4}")) {
                return failed("The PIN has 4 digits");
            }
            account.pin = r.field("security_pin");
            return ok("Security PIN set", login(account));
        });
        stub.route("user_login", r -> {
            Account account = stub.accounts.get(r.field("mobile"));
            if (account == null || !account.password.equals(r.field("password"))) {
                return failed("Wrong mobile number or password");
            }
            stub.issueToken(account);
            return ok("Signed in", login(account));
        });
        stub.route("check_security_pin", r -> {
            Account account = stub.user(r);
            if (account == null) {
                return expired();
            }
            return r.field("security_pin").equals(account.pin) ? ok("PIN verified", login(account)) : failed("Wrong PIN");
        });
        stub.route("forgot_security_pin", r -> {
            Account account = stub.user(r);
            return account == null ? expired() : sendOtp(account.mobile);
        });
        stub.route("forgot_password", r -> stub.accounts.containsKey(r.field("mobile"))
                ? sendOtp(r.field("mobile")) : failed("This mobile number is not registered"));
        stub.route("forgot_password_verify", r -> {
            Account account = stub.accounts.get(r.field("mobile"));
            if (r.field("password").isEmpty()) {
                return failed("Enter a new password");
            }
            if (account == null || !useOtp(account.mobile, r.field("otp"))) {
                return failed("Wrong OTP");
            }
            account.password = r.field("password");
            stub.issueToken(account);
            return ok("Password changed", login(account));
        });
    }

    private static synchronized Map<String, Object> sendOtp(String mobile) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        OTPS.put(mobile, code);
        System.out.println("OTP for " + mobile + ": " + code);
        return ok("OTP sent to " + mobile, null);
    }

    private static synchronized boolean useOtp(String mobile, String code) {
        return !code.isEmpty() && code.equals(OTPS.get(mobile)) && OTPS.remove(mobile) != null;
    }

    private static Map<String, Object> login(Account account) {
        Map<String, Object> data = new LinkedHashMap<>(account.details);
        data.put("token", account.token);
        data.put("username", account.name);
        data.put("mobile", account.mobile);
        data.put("email", account.email);
        return data;
    }
}
