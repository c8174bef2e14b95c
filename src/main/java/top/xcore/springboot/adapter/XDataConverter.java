/*
 * Reads a JSON request or response body, keeps only its top-level "data" field and converts that
 * into the requested Java type with Jackson; writing is left to the inherited Jackson converter
 * behaviour.
 */
package top.xcore.springboot.adapter;

import com.fasterxml.jackson.databind.JsonNode;
import java.io.IOException;
import java.lang.reflect.Type;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.json.AbstractJackson2HttpMessageConverter;
import org.springframework.http.converter.json.Jackson2ObjectMapperBuilder;

public class XDataConverter extends AbstractJackson2HttpMessageConverter {

    public XDataConverter() {
        super(Jackson2ObjectMapperBuilder.json().build(), MediaType.APPLICATION_JSON);
    }

    @Override
    public Object read(Type type, Class<?> contextClass, HttpInputMessage inputMessage) throws IOException {
        // An XData body is a JSON object holding its payload under "data"; other fields are ignored.
        JsonNode data = getObjectMapper().readTree(inputMessage.getBody()).get("data");
        // A body without a "data" field, such as {"code":0}, reads as null instead of failing.
        return data == null ? null : getObjectMapper().convertValue(data, getJavaType(type, contextClass));
    }

}
