/*
 * Calls XDataFeignConfiguration's Feign decoder and encoder directly, without a Spring context, on
 * a hand-built Response and RequestTemplate.
 */
package top.xcore.springboot.adapter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;

import feign.Request;
import feign.RequestTemplate;
import feign.Response;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;
import org.springframework.core.ParameterizedTypeReference;

class XDataFeignConfigurationTest {

    @Test
    void decodesThePayloadUnderData() throws Exception {
        Response response = Response.builder().status(200)
                .headers(Map.of("Content-Type", List.of("application/json")))
                .body("{\"code\":0,\"data\":[1,2]}", UTF_8)
                .request(Request.create(Request.HttpMethod.GET, "/", Map.of(), null, UTF_8, null)).build();
        // The anonymous ParameterizedTypeReference keeps the generic List<Integer> type, so [1,2]
        // under "data" decodes to Integers equal to List.of(1, 2), while "code" is dropped.
        assertEquals(List.of(1, 2), new XDataFeignConfiguration().feignDecoder()
                .decode(response, new ParameterizedTypeReference<List<Integer>>() {}.getType()));
    }

    @Test
    void encodesTheBodyAsJson() {
        RequestTemplate template = new RequestTemplate();
        new XDataFeignConfiguration().feignEncoder().encode(Map.of("id", 1), Map.class, template);
        // The test expects compact JSON with no "data" wrapper, so encoding does not mirror
        // decoding.
        assertEquals("{\"id\":1}", new String(template.body(), UTF_8));
    }

}
