/*
 * Builds the app's network stack through BaseServiceModule (Gson, HTTP client, Retrofit, API
 * interface, Repository) and runs MainViewModel requests against it. Each ApiResponse posted to
 * responseLiveData is recorded. The states helper observes before the request starts and polls the
 * main looper until two states arrive, so index 0 is the loading state and index 1 the outcome.
 * The cases are an answer with a non-zero error code, a reservation that matches the backend's
 * user status, a repository built before sign-in, and a host that cannot be resolved.
 */
package moblie.bikerenterz.mvvm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import moblie.bikerenterz.model.GetUserProfileRequest;
import moblie.bikerenterz.Riders;
import moblie.bikerenterz.Rides;
import moblie.bikerenterz.model.GetUserProfileResponse;
import moblie.bikerenterz.model.ReserveSmartBikeData;
import moblie.bikerenterz.model.ReserveSmartBikeResponse;

import retrofit2.Retrofit;
import standin.backend.Backend;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The states MainViewModel posts for a request: loading, then the server's answer whatever its
 * error code, or an error when no answer came.
 */
@RunWith(RobolectricTestRunner.class)
public class MainViewModelTest {

    /**
     * One module serves every test; each call to repository() still builds a fresh client and
     * Retrofit from it.
     */
    private final BaseServiceModule module = new BaseServiceModule();

    /**
     * Wires the pieces in dependency order: Retrofit needs the Gson and the HTTP client, the API
     * interface needs Retrofit, and the Repository wraps the interface.
     */
    private Repository repository() {
        Gson gson = module.createGson();
        return module.createRepository(module.createApiCallInterface(module.createRetrofit(gson, module.createHttpClient())));
    }

    /**
     * Asks for a profile with a made-up session string, so the answer is an error code rather than
     * a profile.
     */
    private List<ApiResponse> fetchProfile(Repository repository) throws InterruptedException {
        return states(repository, viewModel -> viewModel.fetchUserProfile("not-a-session", new GetUserProfileRequest("not-a-session")));
    }

    /**
     * The observer is registered before the request, so the first state posted is not missed; each
     * pass sleeps 50 ms and idles the main looper so queued values are delivered, for at most 200
     * × 50 ms = 10 s.
     */
    private List<ApiResponse> states(Repository repository, Consumer<MainViewModel> request) throws InterruptedException {
        MainViewModel viewModel = new MainViewModel(repository);
        List<ApiResponse> states = new ArrayList<>();
        viewModel.responseLiveData.observeForever(states::add);
        request.accept(viewModel);
        // If nothing arrives within the limit, the list holds fewer than two states and a caller's
        // get(1) throws IndexOutOfBoundsException instead of hanging.
        for (int i = 0; i < 200 && states.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return states;
    }

    @Test
    public void anAnswerIsASuccessCarryingTheServersCode() throws InterruptedException {
        List<ApiResponse> states = fetchProfile(repository());

        assertEquals(Status.LOADING, states.get(0).status);
        ApiResponse answer = states.get(1);
        assertEquals(Status.SUCCESS, answer.status);
        assertTrue(answer.data instanceof GetUserProfileResponse);
        // The status stays SUCCESS although the server's code is non-zero; the code reaches the
        // caller as sent.
        assertEquals(1016, answer.errorCode);
    }

    @Test
    public void reservingACycleHoldsItWithAStartOtp() throws Exception {
        // Resets backend state so rides from other tests do not affect this reservation.
        Backend.reset();
        String token = Riders.signIn("9000027001").getData().getAccessToken();

        // get(1) is the outcome; get(0) would be the loading state.
        ApiResponse answer = states(repository(), viewModel -> viewModel.reserveSmartBike(token, "EC-BLR-005")).get(1);

        ReserveSmartBikeData hold = ((ReserveSmartBikeResponse) answer.data).getData();
        assertEquals(0, answer.errorCode);
        // The hold must be the booking the backend now reports as the rider's current one.
        assertEquals(hold.getOrderId(), Rides.call("booking/getUserStatus").getAsJsonObject("data").get("orderId").getAsString());
        assertTrue(hold.getOtp() > 0);
    }

    @Test
    public void aClientBuiltBeforeSignInSendsTheSessionAfterIt() throws Exception {
        Backend.reset();
        // as at app start, before the rider signs in
        Repository repository = repository();
        // Sign-in happens after the client exists, so an errorCode of 0 below means the later
        // session still reached the server.
        Riders.signIn("9000027002");

        // The view model is given no token, so the session can only come from the client.
        ApiResponse answer = states(repository, viewModel -> viewModel.fetchSmartRideUserStatus(null)).get(1);

        assertEquals(Status.SUCCESS, answer.status);
        assertEquals(0, answer.errorCode);
    }

    @Test
    public void noAnswerIsAnError() throws InterruptedException {
        // A Retrofit with RxJava 2 and Gson support pointed at a host that cannot be resolved, so
        // no answer ever comes.
        Retrofit unreachable = new Retrofit.Builder().baseUrl("https://unreachable.rental-service.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(module.createHttpClient())
                .build();

        List<ApiResponse> states = fetchProfile(module.createRepository(module.createApiCallInterface(unreachable)));

        ApiResponse failure = states.get(1);
        assertEquals(Status.ERROR, failure.status);
        assertNull(failure.data);
        // The error message carries the exception's class name, which is how the cause is checked.
        assertTrue(failure.message.contains("UnknownHostException"));
    }
}
