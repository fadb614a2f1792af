;; The test runner that clojure-maven-plugin starts in place of its own: it runs the namespaces
;; named in the properties file it is given, and closes on one line, "Assertions: N passed, N failed",
;; with exit status 1 when an assertion fails or throws.
(require 'clojure.test)

(let [props (doto (java.util.Properties.)
              (.load (java.io.FileInputStream. (str (first *command-line-args*)))))
      namespaces (for [[k v] props :when (.startsWith (str k) "ns.")] (symbol v))
      _ (apply require namespaces)
      summary (apply clojure.test/run-tests namespaces)
      failed (+ (:fail summary) (:error summary))]
  (shutdown-agents)
  (println (str "Assertions: " (:pass summary) " passed, " failed " failed"))
  (System/exit (if (zero? failed) 0 1)))
