#!/bin/bash
# Usage: stubs/with-server.sh CMD ARGS...
# Makes (if missing) the stand-in server's TLS key, certificate and the app's truststore in
# stubs/server/tls/, starts stubs/server/server.py (127.0.0.1:80 and :443, needs root), runs
# CMD ARGS from the project root, stops the server and exits with CMD's status.
# JVM settings for the app: -Djdk.net.hosts.file=stubs/hosts
#   -Djavax.net.ssl.trustStore=stubs/server/tls/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit
#   -Djavax.net.ssl.trustStoreType=PKCS12
set -u
cd "$(dirname "$0")/.."
tls=stubs/server/tls
mkdir -p "$tls"
if [ ! -s "$tls/server.pem" ] || [ ! -s "$tls/truststore.p12" ] || [ stubs/hosts -nt "$tls/server.pem" ]; then
    rm -f "$tls"/server.p12 "$tls"/server.pem "$tls"/cert.pem "$tls"/truststore.p12
    san=$(awk '/^[0-9]/ {for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/hosts)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub-server \
        -ext "SAN=$san" -keystore "$tls/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit \
    && openssl pkcs12 -in "$tls/server.p12" -passin pass:changeit -nodes -out "$tls/server.pem" \
    && keytool -exportcert -rfc -alias stub -keystore "$tls/server.p12" -storepass changeit -file "$tls/cert.pem" \
    && keytool -importcert -noprompt -alias stub -file "$tls/cert.pem" -keystore "$tls/truststore.p12" \
        -storetype PKCS12 -storepass changeit \
    || { echo "with-server.sh: making the TLS files failed" >&2; exit 1; }
fi
python3 stubs/server/server.py 2>"$tls/server.log" &
pid=$!
trap 'kill $pid 2>/dev/null; wait $pid 2>/dev/null' EXIT
up() { (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; }
for _ in $(seq 100); do
    kill -0 $pid 2>/dev/null || break
    up && break
    sleep 0.1
done
if ! kill -0 $pid 2>/dev/null || ! up; then
    echo "with-server.sh: the stub server did not start:" >&2
    cat "$tls/server.log" >&2
    exit 1
fi
"$@"
status=$?
exit $status
