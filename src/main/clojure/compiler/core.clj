(ns compiler.core
  "The compiler: it turns a program's tree into Clojure forms and evals them into a function, so that
  Clojure's own compiler makes the JVM bytecode."
  (:require [compiler.io :as io]
            [compiler.parser :as parser])
  (:gen-class))

(def tape-size
  "The number of cells on the tape."
  30000)

(def chunk-size
  "The most steps that one generated function holds. The JVM allows a method at most 64 KB of
  bytecode, so no function may grow with the program's length."
  50)

(def command-steps
  "The form of each command but the loop. It acts on the int array tape at the index ptr, and gives
  the new ptr."
  '{\> (inc ptr)
    \< (dec ptr)
    \+ (do (aset tape ptr (bit-and (inc (aget tape ptr)) 255)) ptr)
    \- (do (aset tape ptr (bit-and (dec (aget tape ptr)) 255)) ptr)
    \. (do (compiler.io/write-cell (aget tape ptr)) ptr)
    \, (do (aset tape ptr (bit-and (compiler.io/read-cell) 255)) ptr)})

(defn- function
  "The form of a function of tape and ptr that runs steps in order and gives the new ptr. Where there
  are more than chunk-size steps, they are split among functions of their own, which this one calls
  in turn."
  [steps]
  (if (<= (count steps) chunk-size)
    (list 'fn '[^ints tape ptr] (list 'let (vec (mapcat #(list 'ptr %) steps)) 'ptr))
    (recur (for [part (partition-all chunk-size steps)]
             (list (function part) 'tape 'ptr)))))

(defn- step
  "The form of one node of the tree: a command, or a loop that runs its body's function while the
  current cell is not 0."
  [node]
  (if (vector? node)
    (list 'let ['body (function (map step node))]
          '(loop [ptr ptr]
             (if (zero? (aget tape ptr)) ptr (recur (body tape ptr)))))
    (command-steps node)))

(defn compile-tree
  "Compiles the tree that compiler.parser/parse gives into a function that runs the program on a
  fresh tape."
  [tree]
  (let [run (binding [*ns* (the-ns 'compiler.core)]
              (eval (function (map step tree))))]
    (fn [] (run (int-array tape-size) 0))))

(defn- fail
  "Prints message on standard error and exits with status 1."
  [message]
  (binding [*out* *err*]
    (println message))
  (System/exit 1))

(defn -main
  "Compiles the file named and runs it with standard input and output, then flushes the output. With
  no file, or one that can't be read or has an unmatched bracket, it prints one line on standard
  error and exits with status 1, and nothing runs."
  [& [path]]
  (when-not path
    (fail "usage: java -jar target/compiler.jar FILE"))
  (let [program (try (compile-tree (parser/parse (io/read-source path)))
                     (catch java.io.IOException e (fail (str "can't read " (.getMessage e))))
                     (catch clojure.lang.ExceptionInfo e (fail (str path ": " (.getMessage e)))))]
    (program)
    (flush)))
