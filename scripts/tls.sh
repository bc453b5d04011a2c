#!/usr/bin/env bash
# Makes, once, the key the backend stand-in serves TLS with and the trust store the app's clients check it against.
# Run by Maven (exec-maven-plugin, generate-test-resources) from the project's root.
set -euo pipefail
D=target/tls
SAN="dns:service.bikeshare.example,dns:api.rental-service.example,dns:www.rentalapp.example,dns:service.rental.example,dns:s3.ap-southeast-1.amazonaws.com,dns:cognito-identity.ap-northeast-1.amazonaws.com,dns:api2.branch.io,dns:graph.facebook.com,dns:localhost,ip:127.0.0.1"
# made again when the hosts it is for have changed
[ -f "$D/truststore.p12" ] && [ "$(cat "$D/san" 2>/dev/null)" = "$SAN" ] && exit 0
rm -rf "$D"
mkdir -p "$D"
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=service.bikeshare.example" \
  -ext "SAN=$SAN" \
  -storetype PKCS12 -keystore "$D/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias standin -keystore "$D/server.p12" -storepass changeit -file "$D/standin.pem"
keytool -importcert -noprompt -alias standin -file "$D/standin.pem" -storetype PKCS12 -keystore "$D/truststore.p12" -storepass changeit
echo "$SAN" > "$D/san"
