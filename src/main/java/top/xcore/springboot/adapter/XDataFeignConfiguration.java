/*
 * Registers the Feign decoder and encoder beans so that Feign request and response bodies are
 * converted through a message-converter set that includes an XDataConverter. Each bean builds its
 * own converter and hands it to Spring's Feign support through an ObjectFactory.
 */
package top.xcore.springboot.adapter;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.ResponseEntityDecoder;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class XDataFeignConfiguration {

    @Bean
    public ResponseEntityDecoder feignDecoder() {
        XDataConverter xDataConverter = new XDataConverter();
        // Each call to the factory builds a new HttpMessageConverters, but each one wraps this
        // same converter instance.
        ObjectFactory<HttpMessageConverters> objectFactory =
                () -> new HttpMessageConverters(xDataConverter);
        // ResponseEntityDecoder lets Feign methods that return ResponseEntity receive the status
        // and headers along with the body decoded by SpringDecoder.
        return new ResponseEntityDecoder(new SpringDecoder(objectFactory));
    }

    @Bean
    public SpringEncoder feignEncoder() {
        // This is a separate converter instance from the decoder's, so the two beans share no
        // converter state.
        XDataConverter xDataConverter = new XDataConverter();
        ObjectFactory<HttpMessageConverters> objectFactory =
                () -> new HttpMessageConverters(xDataConverter);
        return new SpringEncoder(objectFactory);
    }

}
