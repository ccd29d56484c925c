package unnamed;

/**
 * A server answer: the data on success, or the error that stopped the request.
 */
public class Response<T> {

    private final T data;
    private final ApiException error;

    public Response(T data, ApiException error) {
        this.data = data;
        this.error = error;
    }

    public T getData() {
        return data;
    }

    public ApiException getError() {
        return error;
    }
}
