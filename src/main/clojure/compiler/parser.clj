(ns compiler.parser
  "Turns a program's commands into a tree."
  (:require [compiler.io :as io])
  (:gen-class))

(defn parse
  "Gives the tree of source: a vector of its commands (characters), each loop a nested vector of its
  body. A `[` or `]` without its partner throws ex-info with the message `unmatched [` or
  `unmatched ]`."
  [source]
  (loop [[c & more :as left] (seq source)
         open [[]]]
    (cond
      (empty? left) (if (next open)
                      (throw (ex-info "unmatched [" {}))
                      (peek open))
      (= c \[) (recur more (conj open []))
      (= c \]) (if (next open)
                 (let [outer (pop open)]
                   (recur more (conj (pop outer) (conj (peek outer) (peek open)))))
                 (throw (ex-info "unmatched ]" {})))
      :else (recur more (conj (pop open) (conj (peek open) c))))))

(defn -main
  "Prints the tree of each file named with prn, one line a file."
  [& paths]
  (doseq [path paths]
    (prn (parse (io/read-source path)))))
