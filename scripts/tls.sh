#!/usr/bin/env bash
# Makes, once, the key the backend stand-in serves TLS with and the trust store the app's clients check it against.
# Run by Maven (exec-maven-plugin, generate-test-resources) from the project's root.
set -euo pipefail
D=target/tls
[ -f "$D/truststore.p12" ] && exit 0
mkdir -p "$D"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=service.bikeshare.example" \
  -ext "SAN=dns:service.bikeshare.example,dns:api.rental-service.example,dns:www.rentalapp.example,dns:localhost,ip:127.0.0.1" \
  -storetype PKCS12 -keystore "$D/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$D/server.p12" -storepass changeit -file "$D/standin.pem"
keytool -importcert -noprompt -alias standin -file "$D/standin.pem" -storetype PKCS12 -keystore "$D/truststore.p12" -storepass changeit
